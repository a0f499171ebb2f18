/*
 * Requests the bank list and bank branch lists from the dictionary service through the BusRequest
 * singleton, showing the loading dialog first. Results reach the caller through the stored
 * callback.
 */
package pellevik.svnt.com.agents.presenter;

import pellevik.svnt.com.agents.network.BusRequest;
import pellevik.svnt.com.agents.presenter.impl.IBankPresenter;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

public class BankPresenter implements IBankPresenter {
    private CallBack mCallBack;
    private Context mContext;

    public BankPresenter(Context context,CallBack mCallBack) {
        this.mCallBack = mCallBack;
        this.mContext = context;
    }

    @Override
    public void getBankType() {
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().getBankType(mContext, "getDictionaryService", "queryBank", mCallBack);
    }

    @Override
    public void getBankBranchType(String cnaps,String type,String key) {
        // cnaps, type and key go to the branch query unchanged; nothing here checks them for null
        // or empty.
        DialogUtil.showLoadingDialog();
        BusRequest.getInstance().getBankBranchType(mContext, "getDictionaryService", "queryBankBranch", cnaps, type, key, mCallBack);

    }
}
