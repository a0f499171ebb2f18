/*
 * Share and recommendation screen: shows a QR code built from a fixed link ending in
 * Constants.XTID and offers three share targets. The first two rows start WXEntryActivity with
 * flag 0 or 1, and the third sends a fixed bundle through the Tencent SDK. onActivityResult
 * forwards results to the Tencent instance so the SDK can finish its share flow.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.shared.WXEntryActivity;
import pellevik.svnt.com.agents.utils.Constants;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp.svnt.com.zinglibrary.Zing.Utils.ZingUtils;

/**
 * 分享推荐页面
 */

public class SharedActivity extends BaseActivity {

    private Tencent mTencent;

    @Override
    protected int getContentView() {
        return R.layout.activity_shared;
    }

    //初始化控件
    @Override
    protected void initWidget() {
        // Created once here with the application context and reused by qqShare and
        // onActivityResult.
        mTencent = Tencent.createInstance("", getApplicationContext());
        findView();
    }

    /**
     * 分享推荐页面
     */
    private void findView() {
        //返回
        findViewById(R.id.iv_title_left).setOnClickListener(v -> {
            finish();
        });
        //推荐
        ((TextView) findViewById(R.id.tv_title_id)).setText("分享推荐");
        //二维码
        CardView view = findViewById(R.id.card_view);
        view.setRadius(8);
        view.setCardElevation(8);
        view.setContentPadding(5, 5, 5, 5);
        //微信分享
        findViewById(R.id.linear_wx_shared).setOnClickListener(v -> {
            Intent intent = new Intent(this, WXEntryActivity.class);
            // The two share rows differ only in this flag: 0 here, 1 in the next row.
            intent.putExtra("flag", 0);
            startActivity(intent);
        });
        //朋友圈分享
        findViewById(R.id.linear_friend_shared).setOnClickListener(v -> {
            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        });
        //QQ分享
        findViewById(R.id.linear_qq_shared).setOnClickListener(v -> {
            qqShare();
        });
        //二维码图片
        Bitmap bitmap = null;
        String zingBase64 = "https://qrcode.example//mobile/qrcode.html?institutionid=" + Constants.XTID;
        try {
            // The QR bitmap is 100 by 100 pixels.
            bitmap = ZingUtils.createQRImage(zingBase64, 100, 100);
        } catch (Exception e) {
            LogUtil.e("生成二维码异常");
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.iv_img)).setImageBitmap(bitmap);
    }

    //QQ分享
    private void qqShare() {
        final Bundle params = new Bundle();
        // Keys follow the Tencent SDK share parameters: request type 1 with title, summary, target
        // link, image link and app name.
        params.putInt("req_type", 1);
        params.putString("title", "示例的CSDN博客");// 分享的标题
        params.putString("summary", "不管是怎样的过程,最终目的还是那个理想的结果。");// 分享的摘要
        params.putString("targetUrl", "http://blog.example/sampleuser");// 分享的连接
        params.putString("imageUrl", "http://avatar.example/sampleuser.jpg");// 分享的图片
        params.putString("appName", "测试");// 应用名称
        mTencent.shareToQQ(this, params, new ShareUiListener());
    }

    /**
     * All three callbacks are empty, so share outcomes are not acted on.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object p0) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only forwarded once the Tencent instance exists.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

}
