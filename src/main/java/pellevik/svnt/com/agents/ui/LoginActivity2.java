/*
 * Login screen that shares LoginActivity's layout, EventBus handling and permission flow. Its
 * login button first writes fixed account and password values into the fields and then validates
 * them. The captcha image is still drawn and can be refreshed, but the code field is never
 * checked. Login therefore depends only on the two filled-in values passing the empty and length
 * checks before they go to CusRequest.login. A RESETPWD_SUCCESS event moves the user on to
 * MainActivity.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.BackMsg;
import pellevik.svnt.com.agents.merchant.utils.DialogUtil;
import pellevik.svnt.com.agents.merchant.utils.PermissionUtils;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmAndCancelDialog;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.widget.CustomEditTextView;
import pellevik.svnt.com.agents.widget.svnt.CodeUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//用于测试的登录界面，大部分与LoginActivity一致，区别是登录的账号和密码使用固定的默认值，不需要填写。
public class LoginActivity2 extends BaseActivity {

    private CustomEditTextView account, password, code;
    private ImageView codeImg;
    /**
     * Captcha image shown on screen; nothing in this class compares the code field against it.
     */
    Bitmap bitmap;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget() {
        // Must stay paired with the unregister in onDestroy, or the default bus keeps delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        findViewById(R.id.iv_title_left).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_title_id)).setText("金控管家");
        account = findViewById(R.id.login_account);
        password = findViewById(R.id.login_password);
        code = findViewById(R.id.login_code);
        codeImg = findViewById(R.id.btn_code);
        bitmap = CodeUtils.getInstance().createBitmap();
        codeImg.setImageBitmap(bitmap);
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats on every onStart, including on return from the settings page, so permissions are
        // requested each time the screen becomes visible.
        PermissionUtils.requestAll(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BackMsg msg) {
        switch (msg.getMsg()) {
            case "RESETPWD_SUCCESS":
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void setListener() {
        password.shutDownCopyandPaste();
        findViewById(R.id.btn_login).setOnClickListener(v -> {

            // Overwrites whatever the user typed on every tap, so the checks below always run on
            // these fixed values.
            account.setTextString("demo_user");
            password.setTextString("YOUR_PASSWORD");

            // With the fields just filled, these checks fail only if the fixed values themselves
            // are empty or shorter than 6 characters.
            boolean is = true;
            if (account.getTextString() == null || account.getTextString().length() <= 0) {
                is = false;
                account.setHintTextAndColor("登录账号不能为空");
            }
            if (password.getTextString() == null || password.getTextString().length() < 6) {
                is = false;
                password.setHintTextAndColor("请输入6位以上密码", 6);
            }
            if (is) {
                CusRequest.getInstance().login(this, account.getTextString(), password.getTextString(), false);
            }
        });
        findViewById(R.id.btn_forget).setOnClickListener(v -> startActivity(new Intent(this, ForgetActivity.class)));
        // Refreshing only changes the picture, because this class never checks the typed code.
        codeImg.setOnClickListener(v -> {
            bitmap = CodeUtils.getInstance().createBitmap();
            codeImg.setImageBitmap(bitmap);
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 999) {
            // Results for any other request code are ignored, and a single denied entry is enough
            // to start the follow-up below.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    //获取权限列表里没有同意的权限
                    List<String> permissionList = PermissionUtils.getRequestPermissionList(this);
                    // Only the first permission still missing decides the outcome: it is either
                    // requested again or the settings dialog opens and the loop stops. An empty
                    // list shows nothing.
                    for (String permission2 : permissionList) {
                        // 进入到这里代表没有授权过该权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission2)) {
                            PermissionUtils.requestAll(this);
                            return;
                        }
                        // 勾选了不再提示
                        DialogUtil.getInstance().ConfirmAndCancelDialog(this, Util.getResourceString(this, R.string.permission_setting_title)
                                , Util.getResourceString(this, R.string.permission_hint_setting)
                                , Util.getResourceString(this, R.string.grant_setting)
                                , Util.getResourceString(this, R.string.grant_exit), true, false,
                                new DialogUtil.ConfirmAndCancelCallback() {
                                    @Override
                                    public void onConfirmClick(ConfirmAndCancelDialog dialog) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        // Opens this app's system details page so the user can
                                        // grant permissions there.
                                        startActivityForResult(intent, 998);
                                    }

                                    @Override
                                    public void onCancelClick(ConfirmAndCancelDialog dialog) {
                                        // Terminates the entire process, not just this screen.
                                        System.exit(0);
                                    }
                                });
                        break;
                    }
                    return;
                }
            }
        }
    }
}
