/*
 * Loads trade types and merchant data by order number, and submits or resubmits data.
 */
package pellevik.svnt.com.agents.merchant.presenter.impl;

public interface IMerOnePresenter {
    void getMerchantTradeType();
    void addMerchantOneData();
    void addMerchantOneDataAgain();
    void getMerchantData(String orderNo);
}
