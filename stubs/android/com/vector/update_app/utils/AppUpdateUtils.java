// Stand-in for update_app (not served): its dp-to-pixel helper.
package com.vector.update_app.utils;

import android.content.Context;

public class AppUpdateUtils {
    public static int dip2px(int dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
