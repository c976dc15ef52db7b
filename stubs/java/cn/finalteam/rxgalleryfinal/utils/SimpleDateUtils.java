/*
 * Stand-in for RxGalleryFinal's date helper (partial library copy; not served by any registry).
 */
package cn.finalteam.rxgalleryfinal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SimpleDateUtils {

    private SimpleDateUtils() {
    }

    /** Milliseconds since the epoch as "yyyy-MM-dd HH:mm", in the default time zone. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
