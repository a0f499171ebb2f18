/*
 * Settings screen with a fixed four-entry list and a logout button. The list position picks the
 * action: password change, notification settings, or one of two web pages. Logout clears the
 * secure preferences, closes the app's activities and opens LoginActivity.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.SettingAdapter;
import pellevik.svnt.com.agents.rxdialog.ActivityWebView;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.SecuritySharedPreference;

import java.util.ArrayList;
import java.util.List;

public class MySettingActivity extends BaseActivity {

    private ListView listView;
    @Override
    protected void initWidget() {
        listView=(ListView) findViewById(R.id.lv_id);
        ((TextView)findViewById(R.id.tv_title_id)).setText("设置");
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());

        // Entry order matters: the click handler below maps positions 0 to 3 to these four entries
        // in this order.
        List<String> list=new ArrayList<>();
        list.add("修改登录密码");
        list.add("账务消息通知设置");
        list.add("常见问题");
        list.add("关于我们");
        listView.setAdapter(new SettingAdapter(this, list, R.layout.item_my_setting));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            if(position == 0){
                Intent intent = new Intent(this, PasswordResetActivity.class);
                // PasswordResetActivity only treats "ForgetActivity" specially, so this value
                // keeps the old-password field and the old-password request.
                intent.putExtra("from","MySettingActivity");
                startActivity(intent);
            }else if(position == 1){
                Intent intent = new Intent(this, PushMsgConfigActivity.class);
                startActivity(intent);
            }else if(position == 2){
                startWebView("我的-常见问题");
            }else if(position == 3){
                startWebView("我的-关于我们");
            }
        });
        findViewById(R.id.tv_out_login).setOnClickListener(v -> {
            // Logout order: stored preferences are cleared first, then every app activity is
            // removed, then the login screen is started.
            SecuritySharedPreference.SecurityEditor editor = CoreApplication.securitySharedPreference.edit();
            editor.clear();
            editor.apply();
            CoreUtils.removeAppAllActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Opens ActivityWebView with the page label under the "TYPE" key of the extras bundle.
     */
    private void startWebView(String type) {
        Intent intent = new Intent(this, ActivityWebView.class);
        Bundle bundle = new Bundle();

        bundle.putString("TYPE", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_setting;
    }
}
