package com.gartevik.corelib.utils;

public class AppUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /** Tap debounce: true when at least a second passed since the last accepted tap. */
    public static boolean secondClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
