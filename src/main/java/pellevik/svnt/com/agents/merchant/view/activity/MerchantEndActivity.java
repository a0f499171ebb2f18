/*
 * Shows the outcome of a merchant network-entry submission that was saved earlier through
 * SpMerchantManager, and lets the user leave or try again. initActivity reads the saved result and
 * message. initView picks the icon, texts and button label from them, and initData and onKeyDown
 * act on the same result. Leaving by the back button, by the back key or by continuing after
 * success clears the saved merchant data through removeAllMerchantData. Continuing after a failure
 * opens MerchantActivity without clearing it.
 */
package pellevik.svnt.com.agents.merchant.view.activity;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 入网提交审核结果
 */
@SuppressLint("Registered")
public class MerchantEndActivity extends BaseActivity {
    private Button mButtonBack; /* 取消按钮 */
    private Button mButtonNext; /* 继续按钮 */
    private TextView mTextError; /* 错误标题 */
    private TextView mTextErrorContent; /* 错误内容 */
    private ImageView mImageResult; /* 结果图标 */
    private TextView mTextResult; /* 提交结果文字 */
    /**
     * Compared against the literal strings "成功" and "失败"; any other value, including null, falls
     * through to the fallback branches.
     */
    private String commitResult; /* 提交结果 */
    private String commitMsg; /* 提交错误提示 */

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_merchant_end);
    }

    /**
     * 读取已保存的提交结果
     */
    @Override
    public void initActivity() {
        commitResult = SpMerchantManager.getMerCommitEndResult();
        commitMsg = SpMerchantManager.getMerCommitEndMsg();
        LogUtil.d("CommitResult:" + commitResult + " CommitMsg: " + commitMsg);
    }

    /**
     * 加载控件
     */
    @Override
    public void initView() {
        mButtonBack = findViewById(R.id.button_back);
        mButtonNext = findViewById(R.id.button_next);
        mTextError = findViewById(R.id.text_err);
        mTextErrorContent = findViewById(R.id.text_error_content);
        mImageResult = findViewById(R.id.image_result);
        mTextResult = findViewById(R.id.text_result);
        // Calling equals on the literal means a null result counts as neither success nor failure
        // instead of throwing.
        if ("成功".equals(commitResult)) {/* 提交成功 */
            mImageResult.setImageResource(R.drawable.icon_seucces);
            mTextError.setVisibility(View.GONE);
            mTextErrorContent.setVisibility(View.GONE);
            mTextResult.setText("优质商户添加成功");
            mButtonNext.setText("继续添加");
        } else if ("失败".equals(commitResult)) {/* 提交失败 */
            mImageResult.setImageResource(R.drawable.icon_fail);
            mTextError.setVisibility(View.VISIBLE);
            mTextErrorContent.setVisibility(View.VISIBLE);
            mTextErrorContent.setText(commitMsg);
            mTextResult.setText("优质商户添加失败");
            mButtonNext.setText("返回修改");
        } else {
            mImageResult.setImageResource(R.drawable.icon_fail);
        }
    }

    /**
     * 业务逻辑
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        /* 关闭入网模版 */
        RxView.clicks(mButtonBack).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                // Clears the stored merchant entry data before closing, so nothing from this
                // submission is kept for a later entry.
                SpMerchantManager.removeAllMerchantData();
                finish();
            }
        });
        /* 成功时关闭，失败时重新调取入网模版继续入网 */
        RxView.clicks(mButtonNext).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void accept(Object o) throws Exception {
                if ("成功".equals(commitResult)) {/* 提交成功 */
                    SpMerchantManager.removeAllMerchantData();
                    finish();
                } else if ("失败".equals(commitResult)) {/* 提交失败 */
                    // On failure the stored data is not cleared before MerchantActivity is opened
                    // again. For a result that is neither value, this button does nothing.
                    startActivity(new Intent(MerchantEndActivity.this, MerchantActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * 提交结果页面按返回键时清除入网数据并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SpMerchantManager.removeAllMerchantData();
            finish();
            // Returning false after finish skips super.onKeyDown for the back key, so the default
            // back handling does not run on top of this one.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
