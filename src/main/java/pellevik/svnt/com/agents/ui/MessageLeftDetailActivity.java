/*
 * Shows one business message's name, phone, address and remark, read from the intent extras that a
 * tap on MessageActivity's business list puts there; without extras the fields keep their layout
 * defaults, and the back icon closes the screen.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;

import android.os.Bundle;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

/**
 * 业务 message
 */
public class MessageLeftDetailActivity extends BaseActivity {

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(bundle.getString("name"));
            ((TextView) findViewById(R.id.tv_phone)).setText(bundle.getString("phone"));
            ((TextView) findViewById(R.id.tv_address)).setText(bundle.getString("address"));
            ((TextView) findViewById(R.id.tv_remark)).setText(bundle.getString("remark"));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_left_detail;
    }
}
