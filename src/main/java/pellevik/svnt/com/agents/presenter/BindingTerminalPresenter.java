/*
 * Sends merchant lookup, shop lookup and terminal binding requests to the BusRequest singleton
 * with the stored context and callback. Each call shows the loading dialog first, none of them
 * closes it, and every result arrives only through the callback.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.IBindingTerminalPresenter;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

public class BindingTerminalPresenter implements IBindingTerminalPresenter {
    private CallBack mCallBack;
    private Context mContext;

    public BindingTerminalPresenter(Context context, CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = context;
    }

    @Override
    public void queryMerchants(String tel, String name) {
        // tel and name are both sent as given, so an empty value reaches the query unchanged.
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().queryMerchants(mContext, tel, name,mCallBack);
    }

    @Override
    public void queryMerchantShop(String merchantNo) {
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().queryMerchantShop(mContext, merchantNo, mCallBack);
    }

    @Override
    public void bindTermial(String cupNo, String merchantNo, String shopNo) {
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().bindTermial(mContext, cupNo, merchantNo, shopNo, mCallBack);
    }
}
