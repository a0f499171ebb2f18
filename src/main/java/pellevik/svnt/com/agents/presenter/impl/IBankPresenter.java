/*
 * Declares bank and bank branch lookups as void requests. Each has a matching CallBack method that
 * receives a list of TypeModel, with onError for failures.
 */
package pellevik.svnt.com.agents.presenter.impl;

import pellevik.svnt.com.agents.bean.TypeModel;

import java.util.ArrayList;

public interface IBankPresenter {
    public interface CallBack {

        void onGetBankSuccess(ArrayList<TypeModel> typeModelss);
        void onGetBankBranchSuccess(ArrayList<TypeModel> branchTypeModels);
        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onError(String error);
    }
    /**
     * 获银行
     *
     */
    void getBankType();
    void getBankBranchType(String json, String bankCode, String province);
}
