/*
 * Form for submitting feedback: a radio group picks a numeric type, and an emoji-aware text field
 * holds the message. Tapping submit sends the type and text through CusRequest. It then posts
 * "Refresh" on EventBus so FeedBackActivity reloads its first page.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.network.CusRequest;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartevik.aoding.view.ContainsEmojiEditText;
import com.gartevik.corelib.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 意见反馈
 *
 */
public class FeedBackAddActivity extends BaseActivity {

    private ContainsEmojiEditText editText;
    private RadioGroup radioGroup;
    /**
     * Type codes by radio: operate gives 1, system gives 2 and suggest gives 3. The default of 1
     * matches operate.
     */
    private int type = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_add;
    }

    @Override
    protected void initWidget() {
        findView();
        // setListener must follow findView, because radioGroup is only assigned there.
        setListener();
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               switch (checkedId){
                   case R.id.radio_operate:
                       type = 1;
                       break;
                   case R.id.radio_suggest:
                       type = 3;
                       break;
                   case R.id.radio_system:
                       type = 2;
                       break;
                   default:
                       break;
               }
            }
        });
    }

    private void findView() {
        findViewById(R.id.iv_title_left).setOnClickListener((View v0) -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("意见反馈");
        CardView cardView = (CardView) findViewById(R.id.card_view);
        cardView.setRadius(8.0f);
        cardView.setCardElevation(8.0f);
        cardView.setContentPadding(5,5,5,5);
        editText = (ContainsEmojiEditText) findViewById(R.id.edit_feedback);
        findViewById(R.id.btn_submit).setOnClickListener((View v1) -> {
            CusRequest.getInstance().submitFeedBack(this,type + "", editText.getText().toString());
            // "Refresh" is posted right after the submit call, not from a completion callback, so
            // the reload does not depend on the submission's outcome.
            EventBus.getDefault().post("Refresh");
        });
        // Bound here, after the click listener above; that listener reads only type and editText,
        // never radioGroup.
        radioGroup = (RadioGroup) findViewById(R.id.rg_id);
    }
}
