/*
 * Measures and clears the app's internal cache and files directories, plus the external cache when
 * external storage is mounted, and reports sizes as a human-readable string. Sizes are summed
 * recursively over file lengths and formatted by getFormatSize. Clearing walks the same
 * directories depth first and removes the directories themselves as well as their contents.
 */
package com.obrazo.checkrules.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

public class CacheUtils {

    private static final String TAG = "CacheUtils";

    /**
     * 获取应用程序缓存大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {

        //获取系统自带缓存
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getFilesDir());

        //获取外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // This external branch mirrors the one in clearAllCache, so the reported size covers
            // the same directories that clearAllCache removes.
            cacheSize +=getFolderSize(context.getExternalCacheDir());
        }

        return getFormatSize(cacheSize);
    }

    /**
     * 清除应用程序缓存
     */
    public static void clearAllCache(Context context) {
        // The boolean results are ignored, so a file that cannot be deleted is left in place
        // without any signal to the caller.
        deleteDir(context.getCacheDir());
        deleteDir(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir, final String... excludeFileNames) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list((dir1, name) -> dir.equals(dir1)&&!Arrays.asList(excludeFileNames).contains(name));
            if (children != null&&children.length!=0) {
                for (String s : children) {
                    deleteDir(new File(dir, s));
                }
            }else {
                return dir.delete();
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * Deletes depth first: children are deleted before the directory itself, since File.delete
     * only removes empty directories. A plain file falls through to the final delete, and null
     * returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null&&children.length!=0) {
                for (String s : children) {
                    deleteDir(new File(dir, s));
                }
            }else {
                return dir.delete();
            }
            return dir.delete();
        }
        return dir != null && dir.delete();
    }

    /**
     * 递归求取目录文件大小
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            File[] flist = f.listFiles();
            // A null listing, which listFiles returns for a plain file or an unreadable directory,
            // leaves the size at 0.
            if (flist != null && flist.length > 0) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getFolderSize(flist[i]);
                    } else {
                        size =size + flist[i].length();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so the partial sum reached before the failure is
            // returned.
            e.printStackTrace();
        }
        return size;
    }

    public static long getFolderSize(File f,final String... excludeFileNames) throws Exception {
        long size = 0;
        try {
            // The filter keeps only direct children whose names are not in excludeFileNames.
            // Subdirectories are then summed by the unfiltered overload, so exclusions apply at
            // the top level only. A null listing throws inside the try, is logged, and yields 0.
            File[] flist = f.listFiles((dir, name) -> f.equals(dir)&&!Arrays.asList(excludeFileNames).contains(name));
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size =size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static long getTencentFile(File f) throws Exception {
        long size = 0;
        try {
            // Counts only top-level entries whose names start with app_, summing directories
            // recursively through the unfiltered getFolderSize.
            File[] flist = f.listFiles((dir, name) -> f.equals(dir)&&name.startsWith("app_"));
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size =size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getTencentFile: "+size);
        return size;
    }


    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit where the value is below 1. For
        // example, 1536 bytes gives 1.5 kilobytes and returns 1.50KB, while anything under 1024
        // bytes returns 0K.
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            // Going through Double.toString rounds the printed decimal rather than the exact
            // binary value, so half-up rounding behaves as the printed number suggests.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }


}
