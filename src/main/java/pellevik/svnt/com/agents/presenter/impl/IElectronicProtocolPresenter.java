/*
 * Declares one upload that takes two phone number strings and an order number, answered by
 * onServiceSuccess or onUploadError in CallBack.
 */
package pellevik.svnt.com.agents.presenter.impl;

public interface IElectronicProtocolPresenter {
    public interface CallBack {

        void onServiceSuccess(String model);
        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onUploadError(String error);
    }
    void uploadProtocols(String agentMobilePhone,String merchantsMobilePhone,String orderNo);
}
