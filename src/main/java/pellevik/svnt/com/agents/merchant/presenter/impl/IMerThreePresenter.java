/*
 * Loads merchant data by order number, bank and branch names, uploads images, and submits this
 * step's data.
 */
package pellevik.svnt.com.agents.merchant.presenter.impl;

public interface IMerThreePresenter {
    void getMerchantData(String orderNo);
    void getBankName();
    void getBranchBankName();
    void uploadImage(String filePath, String orderNo, String fileName, String serviceName, String operType, String unit);
    void addMerchantThreeData();
}
