/*
 * Contract for uploading a single image for an order and committing the step.
 */
package pellevik.svnt.com.agents.merchant.presenter.impl;

public interface IMerFivePresenter {
    void uploadImage(String filePath, String orderNo, String fileName, String serviceName, String operType, String unit);
    void commitData();
}
