/*
 * Captures a merchant signature drawn on a PaintView and, once confirmed, turns it into a hex
 * string and closes the screen. The hint text disappears on the first touch of the canvas. Clear
 * wipes the drawing, and the upload button runs jumpToNextPage, which rejects an empty canvas,
 * compresses the drawing and gives it a white background. uploadSignatureImg then shrinks and
 * encodes the image and, if the network is available, shows and dismisses a loading dialog before
 * finishing.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.utils.BitmapUtils;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.utils.ToastUtils;
import pellevik.svnt.com.agents.widget.PaintView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import org.apache.commons.codec.binary.Hex;

/**
 * 商户 申请--商户签名
 *
 */
public class BusinessSignatureActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mIvBack;
    private TextView mTvTitle, mTvRight, mSignatureHint;
    private PaintView mPaintView;
    private Button mSignatureClear, mSignatureUpload;


    @Override
    protected int getContentView() {
        return R.layout.activity_business_signature;
    }

    @Override
    protected void initWidget() {
        initView();
        initListener();
    }


    private void initView() {
        mIvBack = findViewById(R.id.ll_image_left);
        mTvTitle = findViewById(R.id.view_text_title);
        mTvTitle.setText(getString(R.string.business_signature));
        mTvRight = findViewById(R.id.view_text_right);
        mTvRight.setVisibility(View.GONE);
        mPaintView = findViewById(R.id.auth_signature_canvas);
        mSignatureClear = findViewById(R.id.btn_signature_clear);
        mSignatureUpload = findViewById(R.id.btn_signature_upload);
        mSignatureHint = findViewById(R.id.tv_signature_hint);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mPaintView.setListener(new PaintView.ActionDownListener() {
            @Override
            public void actionDown() {
                // Runs on touch down on the canvas, so the hint goes away as soon as drawing
                // starts.
                mSignatureHint.setVisibility(View.GONE);
            }
        });
        mSignatureClear.setOnClickListener(this);
        mSignatureUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_left:
                finish();
                break;
            case R.id.btn_signature_clear:
                mPaintView.clearCanvas();
                break;
            case R.id.btn_signature_upload://下一步
                jumpToNextPage();
                break;
        }
    }

    /**
     * 下一步
     */
    private void jumpToNextPage() {
        // An unsigned canvas only shows a confirmation dialog whose button dismisses it; nothing
        // is encoded.
        if (!mPaintView.isSigned()) {
            DialogUtil.ShowConfirmDialog(mContext, Util.getResourceString(mContext, R.string.signatrue_not_null), new DialogUtil.DialogConfirmCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            Bitmap bitmap = mPaintView.getCanvasBitmap();
            // Reassigning bitmap means every later step works only on the compressed copy.
            bitmap = BitmapUtils.compressImage(bitmap, 640, 320, false);
            // The limit is 500 * 1024 * 1024 = 524,288,000 bytes; a larger bitmap shows an error
            // toast and the canvas is cleared so the user signs again.
            if (bitmap.getByteCount() < 500 * 1024 * 1024) {
                // 去除背景透明色
                bitmap = BitmapUtils.drawBg4Bitmap(Color.WHITE, bitmap);

                uploadSignatureImg(bitmap);

            } else {
                ToastUtils.show(mContext, Util.getResourceString(mContext, R.string.signatrue_err));
                mPaintView.clearCanvas();
            }
        }
    }

    /**
     * 上传签名图片
     */
    private void uploadSignatureImg(final Bitmap bitmap) {

        // Shrinks the image by the factor 0.47 before converting it to bytes, so the encoded
        // string is built from the smaller image.
        Bitmap rebitmap = BitmapUtils.smallBitmap(bitmap, 0.47f);
        byte[] imgBuffer = BitmapUtils.getBitmapByte(rebitmap);
        // Hex encoding turns each byte into two characters, so a 10,000-byte image gives a
        // 20,000-character string; it is empty only when the byte array is empty.
        String input = new String(Hex.encodeHex(imgBuffer));

        if (!TextUtils.isEmpty(input)) {

            // Without a network, a message is shown and the method returns, leaving the screen
            // open so the user can try again.
            if (!Util.isNetWorkAvailable()) {
                Util.showNetWorkAvailable(this);
                return;
            }

            // 显示我们的loading对话框
            DialogUtil.showLoadingDialog(this, Util.getResourceString(mContext, R.string.operation_ing), false);

            // 关闭我们的loading对话框
            DialogUtil.dismiss();
            // Closing the screen ends the flow once the loading dialog has been dismissed.
            finish();
        } else {
            DialogUtil.ShowConfirmDialog(mContext, Util.getResourceString(mContext, R.string.tradeData_error), new DialogUtil.DialogConfirmCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {

                }
            });
        }
    }


}
