/*
 * Declares a submission that takes an int action code and a fastjson JSONObject. CallBack passes
 * an order number on success and splits failures between onResponseError and onError.
 */
package pellevik.svnt.com.agents.presenter.impl;

import com.alibaba.fastjson.JSONObject;

public interface ISettleCompanyPresenter {
    public interface CallBack {
        /**
         * 提交进件
         * @param orderNo
         */
        void onSuccess(String orderNo);
        void onResponseError(String error);
        /**
         * 当服务器返回异常的时候
         * @param error
         */
        void onError(String error);
    }
    void submitSettleCompany(int action,JSONObject jsonObjectEntity);
}
