/*
 * Declares one lookup by order number, answered through CallBack.onSuccess with a plain string or
 * through onError with a message.
 */
package pellevik.svnt.com.agents.presenter.impl;

public interface ICertificationInfoPresenter {
    public interface CallBack {
        void onSuccess(String model);
        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onError(String error);
    }
    /**
     * 根据单号获取进件
     * @param orderNo
     */
    void getMerchatInfoByOrderNo(String orderNo);

}
