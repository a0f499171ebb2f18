/*
 * Sends an image download, identified by picture type and path, to BusRequest.downloadProtocols
 * with no loading dialog; the result arrives through the callback.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.IDownloadImagePresenter;

public class DownloadImagePresenter implements IDownloadImagePresenter {

    private CallBack mCallBack;

    public DownloadImagePresenter(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void download(String picType, String picPath) {
        BusRequest.getInstance().downloadProtocols(picType, picPath, mCallBack);
    }
}
