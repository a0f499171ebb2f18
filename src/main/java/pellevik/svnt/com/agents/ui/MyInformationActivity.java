/*
 * Shows the user's name, phone number and ID number, all taken from the same authentication
 * request that MyAuthenticationActivity makes. The name is shown as received, while the phone and
 * ID number go through the RxRegTool formatters. The title and back icon are set up as the request
 * is issued.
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

public class MyInformationActivity extends BaseActivity {


    @Override
    protected void initWidget() {
        initListItemInfo();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView)findViewById(R.id.tv_title_id)).setText("个人信息");
    }

    private void initListItemInfo(){
        CusRequest.getInstance().checkAuthenticationStatus(this, new SuccessInterface() {
            @Override
            public void Success(String strContent) {
                // A null response or a null parse result skips all three fields, so none of them
                // is partly filled.
                if(strContent != null){
                    Authentication model = JSON.parseObject(strContent,Authentication.class);
                    if(model != null){
                        String name = model.getName();
                        ((TextView)findViewById(R.id.tv_name)).setText(name);
                        ((TextView)findViewById(R.id.tv_phone)).setText(RxRegTool.settingPhone(model.getTelephone()));
                        ((TextView)findViewById(R.id.tv_idCard)).setText(RxRegTool.settingIDCard(model.getIdnumber()));
                    }
                }

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_information;
    }
}
