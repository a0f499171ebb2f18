/*
 * Contract for a presenter that submits one merchant form step.
 */
package pellevik.svnt.com.agents.merchant.presenter.impl;

public interface IMerFourPresenter {
    void addMerchantFourData();
}
