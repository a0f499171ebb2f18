package pellevik.svnt.com.agents.presenter.impl;

public interface IBindingTerminalPresenter {
    public interface CallBack {

        /**
         * Every success callback here passes a plain String rather than a parsed model, so the
         * receiver does the parsing.
         */
        void queryMerchantShopSuccess(String model);
        void queryMerchantsSuccess(String str);

        void bindingTerminalSuccess(String s);

        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onError(String error);
    }

    /**
     * 根据终端序列号获取商户门店
     * @param terminalNo 终端序列号
     */
    void queryMerchantShop(String terminalNo);

    /**
     * 查询商户
     * @param terminalNo
     * @param depId 商户门店id
     */
    void queryMerchants(String terminalNo,String depId);

    /**
     * 绑定终端
     * @param terminalNo
     * @param depId
     * @param merchNo
     */
    void bindTermial(String terminalNo,String depId,String merchNo);
}
