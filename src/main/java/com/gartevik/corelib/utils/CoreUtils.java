/*
 * Keeps a static list of open activities so all of them can be finished together. Also holds
 * dip-to-pixel and pixel-to-sp conversions based on the display metrics.
 */
package com.gartevik.corelib.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CoreUtils {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the app. */
    public static void removeAppAllActivity() {
        // Loops over a copy, so removeActivity calls made during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public static int dipToPixel(Context context, int dip) {
        // Adding 0.5 rounds to the nearest pixel. At density 2.75, 10 dip gives 27.5 + 0.5 = 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxTosp(Context context, float px) {
        // At scaledDensity 2.0, 30 px gives 15 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
