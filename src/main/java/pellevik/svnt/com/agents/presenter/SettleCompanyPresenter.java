/*
 * Submits company settlement data: it shows the loading dialog, then passes the settlement type
 * and fastjson object unchanged to BusRequest.submitSettleCompany, whose result returns through
 * the stored callback.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.ISettleCompanyPresenter;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public class SettleCompanyPresenter implements ISettleCompanyPresenter {

    private CallBack mCallBack;
    private Context mContext;

    public SettleCompanyPresenter(Context context,CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = context;
    }

    @Override
    public void submitSettleCompany(int settleType,JSONObject jm) {
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().submitSettleCompany(settleType,jm,mCallBack);
    }
}
