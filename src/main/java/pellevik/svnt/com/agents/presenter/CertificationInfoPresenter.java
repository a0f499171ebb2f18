/*
 * Fetches merchant information for an order number through the BusRequest singleton after showing
 * the loading dialog. The request receives only the order number and callback, not the stored
 * context.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.ICertificationInfoPresenter;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

public class CertificationInfoPresenter implements ICertificationInfoPresenter {

    private CallBack mCallBack;
    private Context mContext;

    public CertificationInfoPresenter(Context context,CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = context;
    }

    public void getMerchatInfoByOrderNo(String orderNo){
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().getMerchatInfoByOrderNo(orderNo,mCallBack);
    }
}
