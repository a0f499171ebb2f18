/*
 * Shares web pages through the WeChat SDK and reports the outcome through a listener. The
 * constructor creates and registers the API object. shareUrl builds the page message, fetches its
 * thumbnail on a worker thread and sends the request from the main thread. Results arrive as
 * broadcasts carrying a Response, which register() routes to the listener's success, cancel or
 * fail callback until unregister() is called.
 */
package pellevik.svnt.com.agents.shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * 微信分享：分享网页到会话（flag 0）或朋友圈（flag 1），并接收 WXEntryActivity 转发的分享结果
 */
public class WXShare {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Broadcasts with this action must carry a Response under EXTRA_RESULT for register() to
     * handle them.
     */
    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    public static final String EXTRA_RESULT = "result";
    /**
     * Thumbnails are scaled to a 150 by 150 pixel square, ignoring the source aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    /**
     * Read when each broadcast arrives, so it may be set before or after register().
     */
    private OnResponseListener listener;
    private BroadcastReceiver receiver;

    public WXShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public void register() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Response response = (Response) intent.getSerializableExtra(EXTRA_RESULT);
                // A broadcast with no listener set, or one without a Response, is ignored.
                if (listener == null || response == null) return;
                if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                    listener.onSuccess();
                } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel();
                } else {
                    // Every code other than success or user cancel goes here with the SDK's error
                    // text, which may be null.
                    listener.onFail(response.errStr);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ACTION_SHARE_RESPONSE));
    }

    public void unregister() {
        // The null check lets unregister run before register, or twice, without unregisterReceiver
        // throwing.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 缩略图在后台下载（失败则不带缩略图），然后在主线程发出分享请求
     */
    public void shareUrl(final int flag, Context ctx, String url, String title, String desc, final String thumbUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // Network access must stay off the main thread, so the thumbnail download runs on a new
        // thread.
        new Thread(() -> {
            try (InputStream in = new URL(thumbUrl).openStream()) {
                Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), THUMB_SIZE, THUMB_SIZE, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
                msg.thumbData = out.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request is sent on the main looper once the thumbnail attempt ends, whether or
            // not it succeeded.
            new Handler(Looper.getMainLooper()).post(() -> {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp gives each request its own transaction tag, which comes back in
                // Response.transaction.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Flag 0 shares to a chat session; every other value shares to the timeline.
                req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            });
        }).start();
    }

    /**
     * 微信返回结果，可放入 Intent
     */
    public static class Response implements Serializable {
        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;

        public Response(BaseResp resp) {
            errCode = resp.errCode;
            errStr = resp.errStr;
            transaction = resp.transaction;
            openId = resp.openId;
        }
    }
}
