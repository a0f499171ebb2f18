/*
 * Asks the server for the user's authentication record and shows its phone number, formatted by
 * RxRegTool.settingPhone. The title is set and the back icon finishes the screen. The request is
 * made from initWidget, and its callback fills the view.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.Authentication;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.utils.RxRegTool;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartevik.corelib.base.BaseActivity;

import okhttp.svnt.com.okhttputils.SuccessInterface;

public class MyAuthenticationActivity extends BaseActivity{
    @Override
    protected void initWidget() {
        initListItemInfo();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView)findViewById(R.id.tv_title_id)).setText("实名认证");

    }

    private void initListItemInfo(){
        CusRequest.getInstance().checkAuthenticationStatus(this, new SuccessInterface() {
            @Override
            public void Success(String strContent) {
                // A null response or a failed parse leaves the phone field as the layout defines
                // it; of the record's fields, only the phone number is written to this screen.
                if(strContent != null){
                    Authentication model = JSON.parseObject(strContent,Authentication.class);
                    if(model != null){
                        model.getName();
                        ((TextView)findViewById(R.id.tv_phone)).setText(RxRegTool.settingPhone(model.getTelephone()));
                    }
                }

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_authtication;
    }
    }
