/*
 * Stand-in for RxGalleryFinal's theme helper (partial library copy; not served by any registry).
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The string the theme gives attr, or the string defRes when the theme sets none. */
    public static String resolveString(Context context, int attr, int defRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.string != null) {
            return value.string.toString();
        }
        return context.getString(defRes);
    }
}
