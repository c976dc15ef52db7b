/*
 * Stand-in for RxGalleryFinal's file helpers (partial library copy; not served by any registry).
 */
package cn.finalteam.rxgalleryfinal.utils;

import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** A byte count for people: "512B", "1.50KB", "2.35MB", "1.20GB". */
    public static String getFormatSize(long size) {
        if (size < 1024) return size + "B";
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
