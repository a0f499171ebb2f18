/*
 * Implemented by MerTwoPresenter: uploads images routed by file name, then submits the form data.
 */
package pellevik.svnt.com.agents.merchant.presenter.impl;

public interface IMerTwoPresenter {
    void uploadImage(String filePath, String orderNo, String fileName, String serviceName, String operType, String unit);
    void addMerchantTwoData();
}
