/*
 * Declares address lookups at three levels (province, city and area), each with a void request
 * method. A nested CallBack receives each level as a list of MerchantAddressModel, or an error
 * string. City and area requests take an id string; province takes none.
 */
package pellevik.svnt.com.agents.presenter.impl;

import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;

import java.util.ArrayList;

public interface IAddressPresenter {
    public interface CallBack {

        void onProvinceSuccess(ArrayList<MerchantAddressModel> merchantAddressModelObservableList);

        void onCitySuccess(ArrayList<MerchantAddressModel> merchantAddressModelObservableList);

        void onAreaSuccess(ArrayList<MerchantAddressModel> merchantAddressModelObservableList);
        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onError(String error);
    }

    /**
     * 获取省 省ID为空即可
     *
     */
    void getProvinceData();

    /**
     * 获得市
     *
     * @param id
     */
    void getCityData(String id);

    /**
     * 获取区县
     *
     * @param id
     */
    void getAreaData(String id);
}
