/*
 * Uploads a protocol file by passing picture type, file type and local path to
 * BusRequest.uploadProtocols. No loading dialog is shown, and the outcome is reported only through
 * the stored callback.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;

import android.content.Context;

public class ElectronicProtocolPresenter implements IElectronicProtocolPresenter {
    private CallBack mCallBack;
    private Context mContext;
    public ElectronicProtocolPresenter(Context mContext, CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = mContext;
    }

    @Override
    public void uploadProtocols(String picType, String fileType, String path) {
        BusRequest.getInstance().uploadProtocols(picType, fileType, path,mCallBack);
    }
}
