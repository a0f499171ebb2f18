/*
 * Shows two switches, one for receiving account messages and one for pushing them, fills them from
 * the server's saved state, and sends each later change back. The receive switch gates the push
 * switch: push cannot stay on while receive is off, and turning receive off also turns push off.
 * Because setChecked fires the change listeners, isFirst blocks server writes until the first
 * status query has answered.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.JPushSwitch;
import pellevik.svnt.com.agents.network.CusRequest;

import android.text.TextUtils;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.T;

/**
 * 消息通知配置
 */
public class PushMsgConfigActivity extends BaseActivity {
    private Switch mSwitchPushStatus;
    private Switch mSwitchReceiveStatus;
    //注册接收开关状态
    private final String SWITCH_OPEN = "00";
    private final String SWITCH_CLOSE = "01";
    //请求类型
    private final String SWITCH_OPER_TYPE_PUSH = "setPushSwitch";
    private final String SWITCH_OPER_TYPE_RECEIVE = "setReceiveSwitch";
    /**
     * True until the status query answers; while true, setPushSwitch sends nothing, so applying
     * the loaded state is not echoed back to the server.
     */
    private boolean isFirst = true;

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener((o) -> finish());
        TextView title = findViewById(R.id.tv_title_id);
        title.setText("账务信息通知设置");
        mSwitchPushStatus = findViewById(R.id.switch_push_status);
        mSwitchReceiveStatus = findViewById(R.id.switch_receive_status);
        initListener();
        getPushSwitchStatus();
    }

    private void initListener() {
        mSwitchPushStatus.setOnCheckedChangeListener((o, v) -> {
            //当没打开接收按钮的时候，不允许打开推送按钮，同时跳转回去
            if (!mSwitchReceiveStatus.isChecked()) {
                if (mSwitchPushStatus.isChecked()) {
                    T.showNormalShort(this, "请先开启‘账务消息接收’");
                }
                // Forcing the switch off calls this listener again with v false; receive is still
                // off, so it re-enters this branch without a toast, and the unchanged state stops
                // any further callback.
                mSwitchPushStatus.setChecked(false);
                return;
            } else if (v) {
                setPushSwitch(SWITCH_OPER_TYPE_PUSH, SWITCH_OPEN);
            } else {
                setPushSwitch(SWITCH_OPER_TYPE_PUSH, SWITCH_CLOSE);
            }
        });
        mSwitchReceiveStatus.setOnCheckedChangeListener((o, v) -> {
            if (v) {
                setPushSwitch(SWITCH_OPER_TYPE_RECEIVE, SWITCH_OPEN);
            } else {
                setPushSwitch(SWITCH_OPER_TYPE_RECEIVE, SWITCH_CLOSE);
                if (mSwitchPushStatus.isChecked()) {
                    // This fires the push listener, which returns early because receive is already
                    // off, so the close request below is the one actually sent.
                    mSwitchPushStatus.setChecked(false);
                    setPushSwitch(SWITCH_OPER_TYPE_PUSH, SWITCH_CLOSE);
                }
            }
        });
    }

    /**
     * 查询开关状态
     */
    private void getPushSwitchStatus() {
        CusRequest.getInstance().selectPushSwitch(this, str -> {
            //设置状态，接收开关须先于推送开关设置
            if (!TextUtils.isEmpty(str)) {
                JPushSwitch jps = JSON.parseObject(str, JPushSwitch.class);
                if (jps != null) {
                    if (SWITCH_OPEN.equals(jps.getReceiveStatus())) {
                        mSwitchReceiveStatus.setChecked(true);
                    } else {
                        mSwitchReceiveStatus.setChecked(false);
                    }
                    if (SWITCH_OPEN.equals(jps.getPushStatus())) {
                        mSwitchPushStatus.setChecked(true);
                    } else {
                        mSwitchPushStatus.setChecked(false);
                    }
                }
            }
            // Cleared even when the reply is empty or unparsable, so later user toggles still
            // reach the server.
            isFirst = false;
        });
    }

    /**
     * 修改推送开关配置
     */
    private void setPushSwitch(String operationType, String value) {
        if (isFirst) return;
        CusRequest.getInstance().setPushSwitchConfig(this, operationType, value, msg -> {
            // Shows whatever message the config request hands back.
            T.showNormalShort(this, msg);
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_push_msg_config;
    }
}
