/*
 * Stand-in for RxGalleryFinal's MediaStore helpers (partial library copy; not served by any registry).
 * Lists the device's images and documents from MediaStore, describes a file as a MediaBean, and makes
 * the centre crop the picker hands back.
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MediaUtils {

    private MediaUtils() {
    }

    /** MIME types of the document type codes: "1" Word, "2" PowerPoint, "3" Excel, "4" PDF. */
    static List<String> mimeTypesOf(String code) {
        switch (code) {
            case "1":
                return Arrays.asList("application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            case "2":
                return Arrays.asList("application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            case "3":
                return Arrays.asList("application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            case "4":
                return Arrays.asList("application/pdf");
            default:
                return new ArrayList<>();
        }
    }

    /** The documents of the given type codes known to MediaStore, newest first; only files with an extension. */
    public static List<MediaBean> getSpecificTypeOfFile(Context context, List<String> docFileTypes) {
        List<String> mimeTypes = new ArrayList<>();
        if (docFileTypes != null) for (String code : docFileTypes) mimeTypes.addAll(mimeTypesOf(code));
        List<MediaBean> result = new ArrayList<>();
        if (mimeTypes.isEmpty()) return result;
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < mimeTypes.size(); i++) selection.append(i == 0 ? "?" : ",?");
        selection.append(")");
        Uri uri = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, selection.toString(),
                mimeTypes.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                MediaBean bean = fromCursor(cursor);
                String path = bean.getOriginalPath();
                if (path != null && new File(path).getName().contains(".")) result.add(bean);
            }
        }
        return result;
    }

    /** The device's images known to MediaStore, newest first. */
    public static List<MediaBean> getImages(Context context) {
        List<MediaBean> result = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) result.add(fromCursor(cursor));
        }
        return result;
    }

    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
    };

    private static MediaBean fromCursor(Cursor cursor) {
        MediaBean bean = new MediaBean();
        bean.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
        String path = string(cursor, MediaStore.MediaColumns.DATA);
        bean.setOriginalPath(path);
        String title = string(cursor, MediaStore.MediaColumns.TITLE);
        if (title == null || title.isEmpty()) {
            String name = string(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null && path != null) name = new File(path).getName();
            title = name == null ? "" : stripExtension(name);
        }
        bean.setTitle(title);
        bean.setLength(number(cursor, MediaStore.MediaColumns.SIZE));
        bean.setModifiedDate(number(cursor, MediaStore.MediaColumns.DATE_MODIFIED));
        return bean;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A MediaBean describing file: title without extension, size, mtime in seconds. */
    public static MediaBean getMediaInfo(File file) {
        MediaBean bean = new MediaBean();
        bean.setOriginalPath(file.getPath());
        bean.setTitle(stripExtension(file.getName()));
        bean.setLength(file.length());
        bean.setModifiedDate(file.lastModified() / 1000L);
        return bean;
    }

    /** Where the image's bytes are read from: its MediaStore entry, else its file. */
    public static Uri imageUri(MediaBean bean) {
        if (bean.getId() > 0) return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bean.getId());
        return Uri.fromFile(new File(bean.getOriginalPath()));
    }

    /**
     * Cuts the largest centred piece of the image with the aspect ratio x:y (the whole image when
     * either is 0), scales it down to fit maxWidth x maxHeight (0 for no limit), and writes it as a
     * JPEG into the app's cache. Returns the file's path.
     */
    public static String cropImage(Context context, MediaBean bean, float x, float y, int maxWidth, int maxHeight)
            throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = imageUri(bean);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, uri, bean)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) throw new IOException("Not an image: " + bean.getOriginalPath());

        Rect crop = new Rect(0, 0, width, height);
        if (x > 0 && y > 0) {
            float ratio = x / y;
            if (width / (float) height > ratio) {
                int cropWidth = Math.round(height * ratio);
                crop.left = (width - cropWidth) / 2;
                crop.right = crop.left + cropWidth;
            } else {
                int cropHeight = Math.round(width / ratio);
                crop.top = (height - cropHeight) / 2;
                crop.bottom = crop.top + cropHeight;
            }
        }
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, maxWidth / (float) crop.width());
        if (maxHeight > 0) scale = Math.min(scale, maxHeight / (float) crop.height());
        int outWidth = Math.max(1, Math.round(crop.width() * scale));
        int outHeight = Math.max(1, Math.round(crop.height() * scale));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (crop.width() / (options.inSampleSize * 2) >= outWidth && crop.height() / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(resolver, uri, bean)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) throw new IOException("Cannot decode " + bean.getOriginalPath());
        int sample = options.inSampleSize;
        Rect sampled = new Rect(crop.left / sample, crop.top / sample,
                Math.min(decoded.getWidth(), crop.right / sample), Math.min(decoded.getHeight(), crop.bottom / sample));
        Bitmap piece = Bitmap.createBitmap(decoded, sampled.left, sampled.top,
                Math.max(1, sampled.width()), Math.max(1, sampled.height()));
        Bitmap result = Bitmap.createScaledBitmap(piece, outWidth, outHeight, true);

        File dir = new File(context.getCacheDir(), "rxgalleryfinal");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        if (result != piece) result.recycle();
        if (piece != decoded) piece.recycle();
        decoded.recycle();
        return out.getPath();
    }

    private static InputStream open(ContentResolver resolver, Uri uri, MediaBean bean) throws IOException {
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in != null) return in;
        } catch (IOException | SecurityException e) {
            if (bean.getOriginalPath() == null) throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        return new FileInputStream(bean.getOriginalPath());
    }
}
