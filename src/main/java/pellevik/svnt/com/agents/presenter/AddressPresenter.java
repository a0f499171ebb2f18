/*
 * Loads province, city and area dictionary lists by passing each request to the BusRequest
 * singleton with the stored context and callback. Results come back only through that callback.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.IAddressPresenter;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

public class AddressPresenter implements IAddressPresenter {

    private CallBack mCallBack;
    private Context mContext;
    private String operType;

    /**
     * isBankArea fixes the dictionary set for the presenter's lifetime: true sends "bankArea" and
     * false sends "area" as the operation type on every request.
     */
    public AddressPresenter(Context context, boolean isBankArea,CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = context;
        if (isBankArea) {
            operType = "bankArea";
        }else{
            operType = "area";
        }
    }

    /**
     * Province is the top level, so it sends an empty parent code. It is the only one of the three
     * lookups that shows the loading dialog.
     */
    public void getProvinceData() {
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().getAddressData(mContext, "getDictionaryService", operType, "province", "", mCallBack);
    }

    /**
     * City and area differ only in the level string, and each takes the code of the level above
     * it.
     */
    public void getCityData( String parentCode) {
        BusRequest.getInstance().getAddressData(mContext, "getDictionaryService", operType, "city", parentCode, mCallBack);
    }

    public void getAreaData(String parentCode) {
        BusRequest.getInstance().getAddressData(mContext, "getDictionaryService", operType, "area", parentCode, mCallBack);
    }



}
