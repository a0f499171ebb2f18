/*
 * Declares two dictionary lookups, one plain and one filtered by an mcc string, each answered by
 * its own CallBack method with a string.
 */
package pellevik.svnt.com.agents.presenter.impl;

public interface ICustomInfoPresenter {
    public interface CallBack {
        void onServiceSuccess(String json);

        void onServiceMccSuccess(String json);
        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onError(String error);
    }

    /**
     * 获取业务员
     */
    void getDictionaryService();

    void getDictionaryServiceByMcc(String mcc);

}
