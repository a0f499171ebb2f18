/*
 * Shows long-duration Snackbar messages under a given parent view, taking the text from a string
 * resource or a plain string, and paints each bar's background with the shared colorResId.
 */
package com.gartevik.corelib.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

   /**
    * Static and public, so one assignment recolors every later Snackbar from both overloads.
    */
   public static int colorResId=android.R.color.darker_gray;
    public static void showMessage(Context context, View parent, @StringRes int resId) {
        Snackbar snackbar = Snackbar.make(parent, context.getString(resId), Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(context.getResources().getColor(colorResId));
        snackbar.show();
    }

    public static void showMessage(Context context, View parent, String msg) {
        Snackbar snackbar = Snackbar.make(parent, msg, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(context.getResources().getColor(colorResId));
        snackbar.show();
    }
}
