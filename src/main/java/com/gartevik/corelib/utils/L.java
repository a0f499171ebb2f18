/*
 * Thin wrappers over android.util.Log. All of them use the fixed tag except the two-argument i,
 * which takes the caller's tag.
 */
package com.gartevik.corelib.utils;

import android.util.Log;

public class L {

    private static final String TAG = "agents";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
