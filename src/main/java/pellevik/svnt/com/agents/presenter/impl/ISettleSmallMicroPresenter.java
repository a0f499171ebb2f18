package pellevik.svnt.com.agents.presenter.impl;

public interface ISettleSmallMicroPresenter {
    public interface CallBack {
        /**
         * 提交 请求成功
         * @param orderNo
         */
        void onSuccess(String orderNo);

        /**
         * 当服务器返回异常的时候
         * @param error
         */
        void onError(String error);
    }
    /**
     * Takes no arguments, and on success the order number arrives at onSuccess.
     */
    void submitSettleSmallMicro();
}
