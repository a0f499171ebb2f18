/*
 * Static helpers that show short messages: plain Toasts, Snackbars, and Toasty toasts styled as
 * error, warning, normal, success or info. The Toasty methods pass one of two shared durations,
 * 500 or 2000, and most set the icon flag to false. showOnUi posts its Toast to the activity's UI
 * thread, and showNormalShort can find its own context.
 */
package com.gartevik.corelib.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.gartevik.corelib.base.BaseActivity;

public class T {

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Wraps the Toast in runOnUiThread so a background thread can call this; the parameters are
     * final because the anonymous Runnable captures them.
     */
    public static void showOnUi(final Activity activity ,final  String msg)
    {    activity.runOnUiThread(new Runnable() {

        @Override
        public void run() {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

        }
    });
    }
    /**
     * Uses the default Snackbar styling, unlike SnackbarUtils, and always shows for LENGTH_LONG.
     */
    public static  void showSnackBar(View view,String content){
        Snackbar.make(view, content, Snackbar.LENGTH_LONG).show();
    }
    /**
     * Durations handed to every Toasty call here: shortTime for the Short methods, longTime for
     * the Long ones.
     */
    private  static final int shortTime=500;
    private  static final int longTime=2000;

    public static void showErrorShort(Context context, String content){
        Toasty.error(context,content,shortTime,false).show();
    }
    /**
     * Same as the two-argument form but lets the caller choose whether the error icon is shown.
     */
    public static void showErrorShort(Context context, String content,Boolean withIcon){
        Toasty.error(context,content,shortTime,withIcon).show();
    }
    public static void showErrorLong(Context context, String content){
        Toasty.error(context,content,longTime,false).show();
    }
    public static void showWarningShort(Context context, String content){
        Toasty.warning(context,content,shortTime,false).show();
    }
    public  static  void  showNormalShort(Context  context,String  content){
        // fall back to the current activity when no context is given
        if (context==null){
            context  = BaseActivity .getCurrentActivity();
            // With neither a context nor a current activity the message is dropped silently.
            if (context==null){return;}
        }
        // A null message still shows a toast, just with empty text.
        if (content==null){
            Toasty.normal(context,"",shortTime).show();
        }else {
            Toasty.normal(context, content, shortTime).show();
        }
    }
    public  static void  showNormalLong(Context  context,String  content){
        Toasty.normal(context,content,longTime).show();
    }
    public static void showWarningLong(Context context, String content){
        Toasty.warning(context,content,longTime,false).show();
    }
    public static void showSuccessShort(Context context, String content){
        Toasty.success(context,content,shortTime,false).show();
    }
    public static void showSuccessLong(Context context, String content){
        Toasty.success(context,content,longTime,false).show();
    }
    public static void showInfoShort(Context context, String content){
        Toasty.info(context,content,shortTime,false).show();
    }
    public static void showInfoLong(Context context, String content){
        Toasty.info(context,content,longTime,false).show();
    }

}
