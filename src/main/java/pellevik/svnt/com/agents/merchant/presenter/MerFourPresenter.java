/*
 * Sends the fourth merchant step's rate and payment settings to MerchantAddBiz and moves the view
 * on once the server accepts them. addMerchantFourData reads eleven values and the order number
 * from the view and submits them with service "apiQualityMerchantService" and action "next". On
 * success it stores the same eleven values through SpMerchantManager and then calls
 * toNextFragment. On failure it passes the error message to T.showNormalShort and does not
 * advance.
 */
package pellevik.svnt.com.agents.merchant.presenter;

import pellevik.svnt.com.agents.merchant.model.IMerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.OnMerchantListener;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerFourPresenter;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantFourFragment;

import android.content.Context;

import com.gartevik.corelib.utils.T;

public class MerFourPresenter implements IMerFourPresenter {

    private Context mContext;
    private IMerchantFourFragment mIMerchantFourFragment;
    private IMerchantAddBiz mIMerchantAddBiz;

    /**
     * The context is kept for building the business object and for the failure message call.
     */
    public MerFourPresenter(Context context, IMerchantFourFragment iMerchantFourFragment) {
        this.mContext = context;
        this.mIMerchantFourFragment = iMerchantFourFragment;
        mIMerchantAddBiz = new MerchantAddBiz(mContext);
    }

    @Override
    public void addMerchantFourData() {
        // The arguments are positional and all strings, so their order must match the parameter
        // order of addMerchantFourData. Swapping two getters here would send one value in the
        // other's place without any compile error.
        mIMerchantAddBiz.addMerchantFourData("apiQualityMerchantService", "next",
                mIMerchantFourFragment.getOrderNo(),
                mIMerchantFourFragment.getT1DebData(),
                mIMerchantFourFragment.getT1CreData(),
                mIMerchantFourFragment.getT1TopData(),
                mIMerchantFourFragment.getD0DebData(),
                mIMerchantFourFragment.getD0CreData(),
                mIMerchantFourFragment.getD0TopData(),
                mIMerchantFourFragment.getUnData(),
                mIMerchantFourFragment.getCloudData(),
                mIMerchantFourFragment.getSmaData(),
                mIMerchantFourFragment.getWechart(),
                mIMerchantFourFragment.getAlipay(),
                new OnMerchantListener.OnMerchantAddFourListener() {
            @Override
            public void onAddSuccess() {
                // Values are saved only after the server accepts them, and they are read again
                // from the view rather than taken from the request. If the view changes in
                // between, the saved values can differ from the ones sent.
                SpMerchantManager.setMerFourT1Deb(mIMerchantFourFragment.getT1DebData());
                SpMerchantManager.setMerFourT1Cre(mIMerchantFourFragment.getT1CreData());
                SpMerchantManager.setMerFourT1Top(mIMerchantFourFragment.getT1TopData());
                SpMerchantManager.setMerFourD0Deb(mIMerchantFourFragment.getD0DebData());
                SpMerchantManager.setMerFourD0Cre(mIMerchantFourFragment.getD0CreData());
                SpMerchantManager.setMerFourD0Top(mIMerchantFourFragment.getD0TopData());
                SpMerchantManager.setMerFourUn(mIMerchantFourFragment.getUnData());
                SpMerchantManager.setMerFourCloud(mIMerchantFourFragment.getCloudData());
                SpMerchantManager.setMerFourSma(mIMerchantFourFragment.getSmaData());
                SpMerchantManager.setMerFourWechart(mIMerchantFourFragment.getWechart());
                SpMerchantManager.setMerFourAlipay(mIMerchantFourFragment.getAlipay());
                // Called after all eleven values are saved, so the next fragment can read them
                // through SpMerchantManager.
                mIMerchantFourFragment.toNextFragment();
            }

            @Override
            public void onAddFailed(String errorMsg) {
                // Nothing is saved and toNextFragment is not called, so the user stays on this
                // step.
                T.showNormalShort(mContext, errorMsg);
            }
        });
    }
}
