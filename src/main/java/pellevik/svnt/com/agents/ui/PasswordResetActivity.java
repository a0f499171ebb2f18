/*
 * Password change screen with two modes, chosen by the "from" extra. With "ForgetActivity", the
 * old-password field is hidden, and the reset sends the phone, code and account extras with the
 * new password. Otherwise, the old and new passwords are sent. Every field is checked on each
 * submit before any request is made. A successful reset calls relogged with a success message.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.widget.CustomEditTextView;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import okhttp.svnt.com.okhttputils.SuccessInterface;

public class PasswordResetActivity extends BaseActivity {
    /**
     * Reassigned from the "from" extra in findView; only the value "ForgetActivity" changes
     * behaviour.
     */
    private String from = "";
    private Button button;
    private CustomEditTextView oldEdit;
    private CustomEditTextView newEdit;
    private CustomEditTextView newEdit2;

    @Override
    protected void initWidget() {
        // findView must run before the click listener is set, since it assigns button and the
        // three fields.
        findView();
        button.setOnClickListener(v -> {

            // All checks run before the early return, so every invalid field shows its hint in the
            // same tap.
            boolean isGo = true;

            // 忘记密码进入时不需要原始密码
            if (!from.equals("ForgetActivity")) {
                if (oldEdit.getTextString() == null || oldEdit.getTextString().length() <= 0) {
                    oldEdit.setHintTextAndColor("请输入原始密码");
                    isGo = false;
                }
            }
            // The new password needs at least 6 characters: "abc12" (5) fails. A null value gets
            // the plain prompt; a value that is too short gets the 6-12 hint.
            if (newEdit.getTextString() == null || newEdit.getTextString().length() < 6) {
                if(newEdit.getTextString() == null){
                    newEdit.setHintTextAndColor("请输入新密码", 6);
                }else{
                    newEdit.setHintTextAndColor("请输入6-12位新密码", 6);
                }
                isGo = false;
            }

            // Length is checked before equality, so a short confirmation never reaches the match
            // test; "abcdef" against "abcdeg" gets the mismatch hint.
            if (newEdit2.getTextString() == null || newEdit2.getTextString().length() < 6) {
                newEdit2.setHintTextAndColor("请输入确认密码", 6);
                isGo = false;
            }else if (!newEdit2.getTextString().equals(newEdit.getTextString())) {
                newEdit2.setHintTextAndColor("密码请保持一致", 6);
                isGo = false;
            }

            if (!isGo) {
                return;
            }
            // The confirmation value is sent as the new password; by this point it equals
            // newEdit's text.
            if (from.equals("ForgetActivity")) {
                CusRequest.getInstance().passwordReset(this,
                        getIntent().getStringExtra("phone"),
                        getIntent().getStringExtra("code"),
                        newEdit2.getTextString(),
                        getIntent().getStringExtra("account"), new SuccessInterface() {
                            @Override
                            public void Success(String result) {
                                // Both modes end the same way once the server accepts the change.
                                CusRequest.getInstance().relogged(PasswordResetActivity.this, "密码修改成功,请重新登录");
                            }
                        });
            } else {
                CusRequest.getInstance().passwordReset(PasswordResetActivity.this, oldEdit.getTextString(), newEdit2.getTextString(), new SuccessInterface() {
                    @Override
                    public void Success(String result) {
                        CusRequest.getInstance().relogged(PasswordResetActivity.this, "密码修改成功,请重新登录");
                    }
                });
            }
        });
    }

    private void findView() {
        from = getIntent().getStringExtra("from");
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("修改密码");
        button = (Button) findViewById(R.id.btn_submit);
        oldEdit = (CustomEditTextView) findViewById(R.id.edit_old_pwd);
        newEdit = (CustomEditTextView) findViewById(R.id.edit_new_pwd);
        newEdit2 = (CustomEditTextView) findViewById(R.id.edit_new_pwd2);

        // Matches the skipped old-password check in the click handler: in forgot mode, the field
        // is neither shown nor required.
        if (from.equals("ForgetActivity")) {
            oldEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password;
    }
}
