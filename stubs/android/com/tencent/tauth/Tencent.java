// Stand-in for the Tencent QQ open SDK (not served): no QQ client is reachable here, so a share is answered at once with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ分享不可用", "no QQ client"));
    }

    /** Nothing is pending after shareToQQ, so no result is for us. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
