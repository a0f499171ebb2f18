/*
 * A thin wrapper over android.util.Log that prints only when CoreApplication.IS_DEBUG is true. It
 * uses the tag "merchant" unless a tag is given.
 */
package pellevik.svnt.com.agents.merchant.utils;

import android.util.Log;

import com.gartevik.corelib.CoreApplication;

/**
 * 日志工具，只在调试时输出
 */
public class LogUtil {
    private static final String TAG = "merchant";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so logging a null value prints
        // rather than failing.
        if (CoreApplication.IS_DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (CoreApplication.IS_DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (CoreApplication.IS_DEBUG) Log.e(TAG, String.valueOf(msg));
    }
}
