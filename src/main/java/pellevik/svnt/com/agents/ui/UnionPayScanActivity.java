/*
 * Scans a QR code with the ZXing scanner view and returns the decoded text to the caller. The
 * camera runs only between onResume and onPause, and the result handler is registered each time
 * before the camera starts. A decoded result is put in the result Intent under SCAN_RESULT with
 * RESULT_OK, and the screen finishes. The title bar's right text toggles the torch.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.gartevik.corelib.base.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class UnionPayScanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which the decoded text is placed in the returned Intent.
     */
    public static final String SCAN_RESULT = "Scan_result";
    private ZXingScannerView mScannerView;
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * Local torch state, false at start; each tap flips it and pushes it to the scanner.
     */
    private boolean mFlash;

    private ZXingScannerView.ResultHandler mResultHandler =
            new ZXingScannerView.ResultHandler() {
                @Override
                public void handleResult(Result result) {
                    // ZXingScannerView stops delivering results after a decode until
                    // resumeCameraPreview is called with a handler.
                    mScannerView.resumeCameraPreview(mResultHandler);
                    handleScanResult(result.getText());
                }
            };

    @Override
    protected int getContentView() {
        return R.layout.activity_union_pay_scan;
    }

    @Override
    protected void initWidget() {
        mIvBack = (LinearLayout) findViewById(R.id.ll_image_left);
        mTvTitle = (TextView) findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.scan_qr_code));
        mTvRight = (TextView) findViewById(R.id.view_text_right);
        mTvRight.setText(getString(R.string.scan_light));

        mScannerView = (ZXingScannerView) findViewById(R.id.scanner);

        mIvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_left:
                // Finishing here skips setResult, so the caller receives RESULT_CANCELED and no
                // text.
                finish();
                break;
            case R.id.view_text_right:
                toggleFlash();
                break;
        }
    }

    private void toggleFlash() {
        mFlash = !mFlash;
        mScannerView.setFlash(mFlash);
    }

    @Override protected void onResume() {
        super.onResume();
        // The handler is set before startCamera so decodes from this camera session reach it.
        mScannerView.setResultHandler(mResultHandler);
        mScannerView.startCamera();
    }

    @Override protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume restarts it.
        mScannerView.stopCamera();
    }

    private void handleScanResult(String text) {

        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, text);
        setResult(RESULT_OK,intent);
        finish();
    }

}
