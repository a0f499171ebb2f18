/*
 * Declares a parameterless submission reported through CallBack, with an order number on success
 * or an error string.
 */
package pellevik.svnt.com.agents.presenter.impl;

public interface ISettleCustomPresenter {

    public interface CallBack {
        /**
         * 提交进件
         * @param orderNo
         */
        void onSuccess(String orderNo);

        void onError(String error);
    }

    void submitSettleCustom();
}
