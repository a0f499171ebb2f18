/*
 * Shows the same plain toast for every kind. The text is passed through unchanged, and the
 * millisecond duration is reduced to Android's two toast lengths.
 */
package com.gartevik.corelib.utils;

import android.content.Context;
import android.widget.Toast;

/** Toasts by kind; duration is in milliseconds (2000 and up shows a long toast). */
public class Toasty {

    private static Toast make(Context context, CharSequence text, int duration) {
        // 1999 ms or less gives LENGTH_SHORT, and 2000 ms or more gives LENGTH_LONG. A call with
        // 1500 shows short, and one with 3000 shows long.
        return Toast.makeText(context, text, duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    /**
     * All the kind methods below delegate to make, so they differ only in name.
     */
    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static Toast warning(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static Toast info(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration);
    }

    public static Toast normal(Context context, CharSequence text, int duration) {
        return make(context, text, duration);
    }
}
