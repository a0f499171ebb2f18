/*
 * Collects real-name verification details, checks them locally, and submits them with an SMS code.
 * The code button validates the phone, requests a code from the server and starts a 60-step
 * countdown driven by the handler. The submit button marks every invalid field at once with a
 * hint, then sends the request only when all checks pass. The code typed by the user must match
 * the string the server returned to the send-code callback.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.utils.RxRegTool;
import pellevik.svnt.com.agents.widget.CustomEditTextView;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.base.BaseActivity;

import okhttp.svnt.com.okhttputils.SuccessInterface;

public class AuthenticationActivity extends BaseActivity {
    private ImageView cleanPhone;
    private TextView btnCode;
    private CustomEditTextView code, name, cast, idCard, customPhone;
    /**
     * Set from the send-code success callback; submit compares the typed code against it.
     */
    private String codeString = "";
    /**
     * Countdown counter for the code button, decremented once per second by the handler.
     */
    private int sendTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initWidget() {
        findView();
        cleanPhone.setOnClickListener(v -> {
            customPhone.cleanEditText();
            customPhone.cleanHintTextAndColor();
        });
        setListener();
    }

    // 查找控件id
    private void findView() {
        findViewById(R.id.iv_title_left).setOnClickListener(v -> {
            finish();
        });
        TextView title = (TextView) findViewById(R.id.tv_title_id);
        title.setText("实名认证");
        cleanPhone = (ImageView) findViewById(R.id.clean_phone);
        name = findViewById(R.id.custom_edit_name);
        cast = findViewById(R.id.custom_edit_cast);
        idCard = findViewById(R.id.custom_edit_idCard);
        customPhone = findViewById(R.id.custom_edit_phone);
        code = findViewById(R.id.custom_edit_code);
        btnCode = (TextView) findViewById(R.id.btn_code);
    }

    private void setListener() {
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Checks keep running after a failure, so every bad field shows its hint in one tap.
            boolean isTrue = true;
            if (name.getTextString() == null
                    || name.getTextString().length() <= 0) {
                isTrue = false;
                name.setHintTextAndColor("姓名不能为空");
            }

            // Only null is caught here; any other value, empty included, goes to the bank card
            // check.
            if (cast.getTextString() == null) {
                isTrue = false;
                cast.setHintTextAndColor("结算卡号不能为空");
            } else {
                if (!RxRegTool.isBankCard(cast.getTextString())) {
                    isTrue = false;
                    cast.setHintTextAndColor("请输入正确的银行卡号");
                }
            }
            if (idCard.getTextString() == null) {
                isTrue = false;
                idCard.setHintTextAndColor("身份证号不能为空");
            } else {
                if (!RxRegTool.validateIdCard(idCard.getTextString())) {
                    isTrue = false;
                    idCard.setHintTextAndColor("请输入正确的身份证号码");
                }
            }

            // Submit checks only length here: 11 or more characters passes, while the code button
            // uses the full mobile check.
            if (customPhone.getTextString() == null
                    || customPhone.getTextString().length() < 11) {
                customPhone.setHintTextAndColor("请输入正确的手机号码");
                isTrue = false;
            }
            if (code.getTextString().length() == 0) {
                code.setHintTextAndColor("请输入验证码");
                isTrue = false;
            } else {
                // Exact match with the last code received, so a code from an earlier request fails
                // after a resend.
                if (!code.getTextString().equals(codeString)) {
                    code.setHintTextAndColor("请输入正确的验证码");
                    isTrue = false;
                }
            }

            if (!isTrue)
                return;

            CusRequest.getInstance().submitAuthentication(this, name.getTextString(),
                    idCard.getTextString(), cast.getTextString(), customPhone
                            .getTextString(), code.getTextString());
        });
        btnCode.setOnClickListener(v -> {
            if (customPhone.getTextString() == null
                    || customPhone.getTextString().length() <= 0) {
                customPhone.setHintTextAndColor("电话号码不能为空");
                return;
            } else {
                if (!RxRegTool.isMobile(customPhone.getTextString())) {
                    customPhone.setHintTextAndColor("请输入正确的手机号码");
                    return;
                }
            }
            // Sends the phone, the account saved under "ACCOUNT" in secure preferences (or an
            // empty string), and the "smrz" type.
            CusRequest.getInstance().sendCode(this, customPhone
                    .getTextString(), CoreApplication.securitySharedPreference.getString
                    ("ACCOUNT", ""), "smrz", new SuccessInterface() {
                @Override
                public void Success(String word) {
                    codeString = word;
                    btnCode.setClickable(false);
                    sendTime = 60;
                    // Dropping any pending tick before posting a new one keeps two countdowns from
                    // running at once after a resend.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }
            });
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Starting from 60, the first tick shows 59 and the last number shown is 1; the
                // tick after that, about 59 seconds after sending, restores the button.
                if (sendTime == 1) {
                    btnCode.setClickable(true);
                    btnCode.setText("获取验证码");
                } else {
                    sendTime--;
                    // Spaces pad the number so the button keeps roughly its text width.
                    btnCode.setText("        " + sendTime + "        ");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the handler stops updating the button after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
