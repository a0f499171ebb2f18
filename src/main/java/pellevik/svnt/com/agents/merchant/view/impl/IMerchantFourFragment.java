package pellevik.svnt.com.agents.merchant.view.impl;

/**
 * View for the fourth page, which holds fee rates and cap amounts. Every getter returns the raw
 * input text as a String, and this contract does not parse or check any of them.
 */
public interface IMerchantFourFragment {

    /**
     * 提交第四页商户资料
     */
    void addMerchantFourData();

    /**
     * 获取登录返回订单号
     *
     * @return
     */
    String getOrderNo();

    /**
     * 获取输入框中微信的费率
     *
     * @return
     */
    String getWechart();

    /**
     * 获取输入框中支付宝的费率
     *
     * @return
     */
    String getAlipay();

    /**
     * 获取输入框中银联的费率
     *
     * @return
     */
    String getUnData();

    /**
     * 获取输入框中银联云闪付的费率
     *
     * @return
     */
    String getCloudData();

    /**
     * 获取输入框中银联s码小于1000的费率
     *
     * @return
     */
    String getSmaData();

    /**
     * 获取输入框中银联d0借记封顶金额
     *
     * @return
     */
    String getD0TopData();

    /**
     * 获取输入框中银联d0借记费率
     *
     * @return
     */
    String getD0DebData();

    /**
     * 获取输入框中银联d0贷记费率
     *
     * @return
     */
    String getD0CreData();

    /**
     * 获取输入框中银联t1借记封顶金额
     *
     * @return
     */
    String getT1TopData();

    /**
     * 获取输入框中银联t1借记费率
     *
     * @return
     */
    String getT1DebData();

    /**
     * 获取输入框中银联t1贷记费率
     *
     * @return
     */
    String getT1CreData();

    /**
     * 跳转到下一页
     */
    void toNextFragment();
}
