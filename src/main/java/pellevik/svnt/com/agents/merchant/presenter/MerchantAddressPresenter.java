/*
 * Loads address choices for a selection screen. It asks a MerchantWordBiz for data under the
 * service "getDictionaryService", then hands the returned list to the matching view method.
 * operType chooses between the "area" and "bankArea" families, and type chooses the level within
 * that family. parentCode is passed through unchanged to the data request. Failures are ignored,
 * so the view receives no call.
 */
package pellevik.svnt.com.agents.merchant.presenter;

import pellevik.svnt.com.agents.merchant.model.IMerchantWordBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantWordBiz;
import pellevik.svnt.com.agents.merchant.model.OnMerchantListener;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerchantAddressPresenter;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantAddressSelectActivity;

import android.content.Context;

import java.util.ArrayList;

public class MerchantAddressPresenter implements IMerchantAddressPresenter {

    private Context mContext;
    private IMerchantAddressSelectActivity mIMerchantAddressSelectActivity;
    private IMerchantWordBiz mIMerchantWordBiz;

    public MerchantAddressPresenter(Context mContext, IMerchantAddressSelectActivity mIMerchantAddressSelectActivity) {
        this.mContext = mContext;
        this.mIMerchantAddressSelectActivity = mIMerchantAddressSelectActivity;
        mIMerchantWordBiz = new MerchantWordBiz(mContext);
    }

    @Override
    public void getAddressData(final String operType, final String type, final String parentCode) {
        mIMerchantWordBiz.getMerchantAddressData("getDictionaryService", operType, type, parentCode, new OnMerchantListener.OnMerchantAddressListener() {
            @Override
            public void onGetSuccess(ArrayList<MerchantAddressModel> modelList) {
                // Example: operType "bankArea" with type "province" calls showBankProvinceList.
                // "bankArea" has no "area" level, so that combination produces no view call, and
                // neither does any unknown operType or type.
                if ("area".equals(operType)) {
                    // operType is compared by calling equals on the constant, so a null operType
                    // falls through quietly. A null type reaching this switch throws
                    // NullPointerException.
                    switch (type) {
                        case "province":
                            mIMerchantAddressSelectActivity.showDeviceProvinceList(modelList);
                            break;
                        case "city":
                            mIMerchantAddressSelectActivity.showDeviceCityList(modelList);
                            break;
                        case "area":
                            mIMerchantAddressSelectActivity.showDeviceAreaList(modelList);
                            break;
                    }
                } else if ("bankArea".equals(operType)) {
                    switch (type) {
                        case "province":
                            mIMerchantAddressSelectActivity.showBankProvinceList(modelList);
                            break;
                        case "city":
                            mIMerchantAddressSelectActivity.showBankCityList(modelList);
                            break;
                    }
                }
            }

            @Override
            public void onGetFailed(String errMsg) {

            }
        });
    }
}
