// Stand-in for the Tencent QQ open SDK (not served): a share is handed to the QQ client as a send intent, and fails at once where no QQ client is installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_SHARE = 10103;
    private IUiListener pending;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, params.getString("summary") + " " + params.getString("targetUrl"));
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-1, "QQ分享不可用", "no QQ client"));
            return;
        }
        pending = listener;
        activity.startActivityForResult(send, REQUEST_SHARE);
    }

    /** Hands the QQ client's answer to the listener of the pending share. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) return false;
        IUiListener listener = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK) listener.onComplete(data == null ? null : data.getExtras());
        else listener.onCancel();
        return true;
    }
}
