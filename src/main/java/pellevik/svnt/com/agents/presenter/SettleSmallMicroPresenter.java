/*
 * Submits small-micro settlement through BusRequest.submitSettleSmallMicro with only the callback;
 * no loading dialog is shown and the result arrives through the callback.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.ISettleSmallMicroPresenter;

import android.content.Context;

public class SettleSmallMicroPresenter implements ISettleSmallMicroPresenter {
    private CallBack mCallBack;
    private Context mContext;

    public SettleSmallMicroPresenter(Context context,CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = context;
    }

    @Override
    public void submitSettleSmallMicro() {
        BusRequest.getInstance().submitSettleSmallMicro(mCallBack);
    }
}
