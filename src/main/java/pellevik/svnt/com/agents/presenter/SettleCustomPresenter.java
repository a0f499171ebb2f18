/*
 * Submits custom settlement through BusRequest.submitSettleCustom with only the callback; no
 * arguments come from this class and no loading dialog is shown.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.ISettleCustomPresenter;

import android.content.Context;

public class SettleCustomPresenter implements ISettleCustomPresenter {
    private CallBack mCallBack;
    private Context mContext;

    public SettleCustomPresenter(Context context,CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = context;
    }

    @Override
    public void submitSettleCustom() {
        BusRequest.getInstance().submitSettleCustom(mCallBack);
    }
}
