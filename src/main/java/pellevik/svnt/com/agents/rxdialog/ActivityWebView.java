/*
 * Opens a server-hosted H5 page in a WebView. The "TYPE" extra becomes both the title text and the
 * URL-encoded type query parameter; the left button closes the screen and the right one is hidden.
 */
package pellevik.svnt.com.agents.rxdialog;

import pellevik.svnt.com.agents.R;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp.svnt.com.okhttputils.RequestAPI;

/**
 * H5 页面：按 Bundle 中的 "TYPE" 打开后台对应的页面，标题显示 TYPE
 */
public class ActivityWebView extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initWidget() {
        // A missing "TYPE" extra yields "", which still loads the page with an empty type.
        String type = getIntent().getExtras().getString("TYPE", "");
        findViewById(R.id.ll_image_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.view_text_title)).setText(type);
        findViewById(R.id.view_text_right).setVisibility(View.GONE);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        try {
            // Encoding keeps spaces and reserved characters from breaking the query, e.g. "a b&c"
            // becomes "a+b%26c".
            webView.loadUrl(RequestAPI.getAbsoluteUrl() + "h5?type=" + URLEncoder.encode(type, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
