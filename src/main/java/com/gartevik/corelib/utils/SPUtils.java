/*
 * Reads and writes the private share_data preferences.
 */
package com.gartevik.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Plain preferences; get returns a value of the default's type (Boolean or String). */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every non-Boolean value is stored as text. Integer 5 becomes "5", and null becomes
            // "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        // A default that is neither Boolean, String nor null fails this cast. A key stored as a
        // Boolean but read with a String default also fails inside getString.
        return sp(context).getString(key, (String) defaultValue);
    }
}
