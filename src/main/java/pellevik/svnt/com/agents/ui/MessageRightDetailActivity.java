/*
 * Shows one info message's title and content from intent extras that MessageActivity supplies,
 * either from a list tap or from the fetch by id; the content goes into an EditText, and the back
 * icon closes the screen.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

/**
 * minfo message
 */
public class MessageRightDetailActivity extends BaseActivity {

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("消息");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            ((TextView) findViewById(R.id.tv_title)).setText(bundle.getString("title"));
            ((EditText) findViewById(R.id.tv_content)).setText(bundle.getString("content"));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_right_detail;
    }
}
