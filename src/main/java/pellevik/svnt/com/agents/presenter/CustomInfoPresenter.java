/*
 * Loads dictionary data through two overloads of BusRequest.getDictionaryService, one with no
 * filter and one narrowed by an mcc value. Both show the loading dialog first and deliver results
 * through the stored callback, and neither passes the stored context on.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.ICustomInfoPresenter;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

public class CustomInfoPresenter implements ICustomInfoPresenter {
    private CallBack mCallBack;
    private Context mContext;

    public CustomInfoPresenter(Context mContext, CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = mContext;
    }

    public void getDictionaryService() {
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().getDictionaryService(mCallBack);
    }

    @Override
    public void getDictionaryServiceByMcc(String mcc) {
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().getDictionaryService(mcc,mCallBack);
    }
}
