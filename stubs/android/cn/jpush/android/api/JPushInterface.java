// Stand-in for the JPush Android client (not served): no push service is reachable; the registration id is made once per install and kept, and the alias is kept.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("rid")) {
            prefs.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    /** Empty until init has run, as when registration has not finished. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }
}
