/*
 * Starts a WeChat URL share on creation and relays WeChat's callback as an app broadcast. It
 * creates a WXShare, sets an empty listener on it, and shares a fixed page. The incoming intent is
 * parsed by the WeChat API, which calls onResp when a share result arrives. onResp wraps that
 * result in a broadcast with action "action_wx_share_response" and closes the screen.
 */
package pellevik.svnt.com.agents.shared;

import pellevik.svnt.com.agents.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 使用微信OPEN SDK接入
 */
public class
        WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private WXShare wxShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        wxShare = new WXShare(this);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onCancel() {
            }
        });
        Log.e("WXEntryActivity","WXEntryActivity");
        // This api parses both the launch intent and later intents from onNewIntent.
        api = new WXShare(this).getApi();
        // The "flag" extra defaults to 0 when the intent does not carry it.
        wxShare.shareUrl(getIntent().getIntExtra("flag", 0), this, "https://open.weixin.qq.com", "微信分享", "I am so crazy", "http://avatar.example/images/avatar_small.jpg");
        /**
         * 接收微信返回值
         */
        try {
            // handleIntent returns false when the intent cannot be handled as a WeChat event, so
            // the screen closes instead of staying open empty.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // register runs in onStart and is balanced by unregister in onDestroy.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("onNewIntent", "onNewIntent");
        // Storing the new intent lets later getIntent calls see it rather than the launch intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 广播微信分享响应
        Intent intent = new Intent("action_wx_share_response");
        // Receivers read the wrapped response from the "result" extra.
        intent.putExtra("result", new WXShare.Response(baseResp));
        sendBroadcast(intent);
        finish();
    }
}
