/*
 * Collects account, phone number and an SMS verification code for password recovery, checks them
 * locally, then passes them to PasswordResetActivity as intent extras. Tapping the send-code
 * button asks CusRequest for a code and stores the returned data in codeString. It also starts a
 * countdown that the handler drives by re-posting itself once a second until it re-enables the
 * button. Submitting compares the typed code with codeString, so it can only pass after a send
 * request has returned data. onDestroy drops any countdown message still queued.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.utils.RxRegTool;
import pellevik.svnt.com.agents.widget.CustomEditTextView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import okhttp.svnt.com.okhttputils.SuccessInterface;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {

    private CustomEditTextView account, phone, code;
    private TextView btnCode;
    /**
     * Code returned by the last successful send. It starts empty, and an empty input is rejected
     * before the comparison, so submitting cannot succeed until a code has arrived.
     */
    private String codeString = "";
    /**
     * Seconds left before the code can be requested again. Each successful send sets it to 60 and
     * the handler counts it down.
     */
    private int sendTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("忘记密码");
        setListener();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Each message 1 either shows the next second or ends the countdown. Starting from
        // sendTime 60, the first message (posted with no delay) shows 59 and later ones show 58
        // down to 1. The message that finds 1 restores the label and clickability, about 60
        // seconds after the send.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (sendTime == 1) {
                    btnCode.setClickable(true);
                    btnCode.setText("发送验证码");
                } else {
                    sendTime--;
                    btnCode.setText("        " + sendTime + "        ");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    private void setListener() {
        account = findViewById(R.id.forget_account);
        phone = findViewById(R.id.forget_phone);
        code = findViewById(R.id.forget_code);
        btnCode = findViewById(R.id.forget_send_code);

        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // All three checks run without an early return, so every invalid field shows its hint
            // on the same tap, and the flag only decides whether to continue.
            boolean flah = true;
            if (account.getTextString() != null && account.getTextString().length() > 0) {

            } else {
                flah = false;
                account.setHintTextAndColor("账号不能为空");
            }

            if (phone.getTextString() != null && phone.getTextString().length() > 0) {
                if (!RxRegTool.isMobile(phone.getTextString())) {
                    flah = false;
                    phone.setHintTextAndColor("请输入正确的手机号码");
                }
            } else {
                flah = false;
                phone.setHintTextAndColor("手机号不能为空");
            }

            if (code.getTextString().length() == 0) {
                flah = false;
                code.setHintTextAndColor("请输入验证码");
            } else if (!code.getTextString().equals(codeString)) {
                flah = false;
                code.setHintTextAndColor("请输入正确的验证码");
            }

            if (!flah) {
                return;
            }

            Intent intent = new Intent(this, PasswordResetActivity.class);
            intent.putExtra("from", "ForgetActivity");
            intent.putExtra("phone", phone.getTextString());
            intent.putExtra("code", code.getTextString());
            intent.putExtra("account", account.getTextString());
            startActivity(intent);
        });

        btnCode.setOnClickListener(v -> {
            if (phone.getTextString() != null && phone.getTextString().length() > 0) {
                if (!RxRegTool.isMobile(phone.getTextString())) {
                    phone.setHintTextAndColor("请输入正确的手机号码");
                    return;
                }

                // The code is requested only for a well-formed phone number, and the account is
                // sent as typed, even when it is empty.
                CusRequest.getInstance().sendCode(this, phone.getTextString(), account.getTextString(), "zhmm", new SuccessInterface() {
                    @Override
                    public void Success(String data) {
                        codeString = data;
                        // The button stays unclickable until the handler reaches the end of the
                        // countdown.
                        btnCode.setClickable(false);
                        sendTime = 60;
                        // Clearing queued messages first keeps only one countdown chain alive; two
                        // chains would decrement sendTime twice per second.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 0);
                    }
                });
            } else {
                phone.setHintTextAndColor("手机号不能为空");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the pending countdown message so the handler no longer updates the button after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
