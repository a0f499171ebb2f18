package pellevik.svnt.com.agents.merchant.model;

/**
 * 获取交易、银行和地址相关数据的操作
 *
 */
public interface IMerchantWordBiz {
    /**
     * 获取交易类型
     */
    void getMerchantTradeType(String merchantId, String merchantType, final OnMerchantListener.OnMerchantTradeTypeListener listener);

    /**
     * 获取交易性质
     */
    void getMerchantTradeData(String merchantId, String tradeType, String tradeName, final OnMerchantListener.OnMerchantTradePropertyListener listener);

    /**
     * 获取地址数据
     */
    void getMerchantAddressData(String pseq, String level, String type, String hidden, final OnMerchantListener.OnMerchantAddressListener listener);

    /**
     * 获取支行
     */
    void getMerchantBankBranchData(String city, String pseq, String level, String bankName, String hidden, final OnMerchantListener.OnMerchantTradePropertyListener listener);

}
