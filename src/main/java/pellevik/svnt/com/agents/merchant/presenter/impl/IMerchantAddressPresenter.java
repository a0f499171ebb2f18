/*
 * Implemented by MerchantAddressPresenter; operType and type choose which address list reaches the
 * view.
 */
package pellevik.svnt.com.agents.merchant.presenter.impl;

public interface IMerchantAddressPresenter {
    void getAddressData(String operType, String type, String parentCode);
}
