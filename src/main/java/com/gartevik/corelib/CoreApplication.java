/*
 * Application subclass that fills the app-wide statics in onCreate: the instance, the debug flag
 * and the encrypted preference store. All three stay null or false until onCreate runs.
 */
package com.gartevik.corelib;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.gartevik.corelib.utils.SecuritySharedPreference;

public class CoreApplication extends Application {

    public static boolean IS_DEBUG;
    public static SecuritySharedPreference securitySharedPreference;
    private static CoreApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // True when the running build carries the debuggable flag in its manifest.
        IS_DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        securitySharedPreference = new SecuritySharedPreference(this, "security_preference", Context.MODE_PRIVATE);
    }

    public static CoreApplication instance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }
}
