/*
 * Shows the outcome of a merchant submission, taken from a MerchantResultBean passed in the Intent
 * under MERCHANT_RESULT, and routes the user onward. initWidget reads the extra, binds views,
 * attaches listeners and then fills the screen, so initData always runs after the views exist.
 * initData sets the success flag, which the back arrow, the continue button and the system back
 * key all read: on success they go to MainActivity after CoreUtils.removeAppAllActivity(),
 * otherwise they just finish this screen. The finish button goes to MainActivity in both cases.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.MerchantResultBean;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.SPUtils;
import com.gartevik.corelib.utils.TextUtils;

public class SubmitResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private Button mFinish;
    private Button mContinue;
    private TextView mResultTitle;
    private ImageView mResultIcon;
    /**
     * True only when a non-null resultBean reports success; it stays false for a missing or failed
     * result and decides where each navigation path leads.
     */
    private boolean success;
    private MerchantResultBean resultBean;
    private TextView mResultContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_submit_result;
    }

    @Override
    protected void initWidget() {
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        if (getIntent() != null) {
            // Stays null when the extra is absent, which initData treats as a terminal-binding
            // failure.
            resultBean = getIntent().getParcelableExtra("MERCHANT_RESULT");
        }
    }

    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.ll_image_left);
        mTvTitle = (TextView) findViewById(R.id.view_text_title);
        mTvRight = (TextView) findViewById(R.id.view_text_right);
        mFinish = (Button) findViewById(R.id.btn_bind_finish);
        mContinue = (Button) findViewById(R.id.btn_continue_bind);
        mResultTitle = (TextView) findViewById(R.id.tv_result_title);
        mResultContent = (TextView) findViewById(R.id.tv_result_content);
        mResultIcon = (ImageView) findViewById(R.id.iv_result_icon);

        // Placeholder title; initData replaces it with the bean's title whenever resultBean is
        // non-null.
        mTvTitle.setText("提交结果页");
        mTvRight.setVisibility(View.GONE);
    }

    private void initData() {
        if (resultBean != null) {
            if (resultBean.isSuccess()) {
                success = true;

                mTvTitle.setText(resultBean.getTitle());
                mResultTitle.setText(resultBean.getResultTitle());
                mResultContent.setText(resultBean.getResultContent());

                // 如果成功
                mResultIcon.setImageResource(R.drawable.bind_success_mark);
                mFinish.setText(R.string.dialog_confirm_finish);
                mResultContent.setVisibility(View.VISIBLE);

                // On success the stored SERVICER_JSON preference is overwritten with an empty
                // string.
                SPUtils.put(this, "SERVICER_JSON", "");

            } else {
                success = false;

                mTvTitle.setText(resultBean.getTitle());
                mResultTitle.setText(resultBean.getResultTitle());
                mResultContent.setText(resultBean.getResultContent());

                // 如果失败
                mResultIcon.setImageResource(R.drawable.bind_fail_mark);
                mFinish.setText(R.string.dialog_confirm_default);
                mContinue.setText(R.string.retry_submit);
                mResultContent.setVisibility(View.VISIBLE);
            }
        } else {
            // With no bean, a generic failure is built from local resources only, and the content
            // text is hidden because there is nothing to put in it.
            success = false;

            // 绑定终端失败
            mResultTitle.setText(getString(R.string.bind_terminal_fail));
            mResultIcon.setImageResource(R.drawable.bind_fail_mark);
            mFinish.setText(R.string.dialog_confirm_default);
            mContinue.setText(R.string.retry_submit);
            mResultContent.setVisibility(View.GONE);
        }
    }

    private void initListener() {

        mIvBack.setOnClickListener(this);
        mFinish.setOnClickListener(this);
        mContinue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_left:{
                if (success) {
                    CoreUtils.removeAppAllActivity();
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
            }
            break;
            case R.id.btn_continue_bind: {
                if (success) {
                    CoreUtils.removeAppAllActivity();
                    startActivity(new Intent(this, MainActivity.class));
                    // MainActivity is started first and TerminalBindingActivity on top of it, so
                    // backing out of the binding screen lands on the main screen.
                    Intent intent = new Intent(this, TerminalBindingActivity.class);
                    // success is true only when resultBean is non-null, so resultBean cannot be
                    // null here; the mercId extra is added only when non-empty, otherwise
                    // TerminalBindingActivity reads null for it.
                    if(!TextUtils.isEmpty(resultBean.getMercId()))
                        intent.putExtra("mercId",resultBean.getMercId());
                    startActivity(intent);
                } else {
                    finish();
                }
            }
            break;
            // Unlike the other two buttons, this one ignores success and always returns to
            // MainActivity.
            case R.id.btn_bind_finish: {
                // 点击了返回首页
                CoreUtils.removeAppAllActivity();
                startActivity(new Intent(this, MainActivity.class));
            }
            break;

        }

    }

    /**
     * Mirrors the back-arrow case so the system back key follows the same success rule.
     */
    @Override
    public void onBackPressed() {
        if (success) {
            CoreUtils.removeAppAllActivity();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }
}
