/*
 * Runs the second merchant form step. It sends image uploads and the fragment's form fields to a
 * MerchantAddBiz, then reports the results back to the fragment. An upload's outcome goes to one
 * of three fragment setters, chosen by its file name, as "success" or "fail". Submitting the form
 * uses the fixed service "apiQualityMerchantService" and operation "next". Only on success are the
 * fields read from the fragment again, stored through SpMerchantManager, and the fragment told to
 * move on.
 */
package pellevik.svnt.com.agents.merchant.presenter;

import pellevik.svnt.com.agents.merchant.model.IMerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.OnMerchantListener;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerTwoPresenter;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantTwoFragment;

import android.content.Context;

import com.gartevik.corelib.utils.T;

public class MerTwoPresenter implements IMerTwoPresenter {

    private Context mContext;
    private IMerchantTwoFragment mIMerchantTwoFragment;
    private IMerchantAddBiz mIMerchantAddBiz;

    public MerTwoPresenter(Context mContext, IMerchantTwoFragment mIMerchantTwoFragment) {
        this.mContext = mContext;
        this.mIMerchantTwoFragment = mIMerchantTwoFragment;
        // The business object is built from the same context, so each presenter gets its own
        // MerchantAddBiz instance.
        this.mIMerchantAddBiz = new MerchantAddBiz(mContext);
    }

    @Override
    public void uploadImage(String filePath, String orderNo, final String fileName, String serviceName, String operType, String unit) {
        // fileName is final so the anonymous listener can read it later, when it picks which
        // fragment setter receives the outcome.
        mIMerchantAddBiz.addMerchantImageData(filePath, orderNo, fileName, serviceName, operType, unit, new OnMerchantListener.OnMerchantAddImageListener() {
            @Override
            public void onAddSuccess() {
                // Only the three names below have a setter, so any other file name reports
                // nothing. A null fileName would make this String switch throw
                // NullPointerException.
                switch (fileName) {
                    case "yyzz":
                        mIMerchantTwoFragment.setUploadBusImgResult("success");
                        break;
                    case "frsfzzm":
                        mIMerchantTwoFragment.setUploadIDHeadImgResult("success");
                        break;
                    case "frsfzfm":
                        mIMerchantTwoFragment.setUploadIDTailImgResult("success");
                        break;
                }
            }

            @Override
            public void onAddFailed(String errMsg) {
                // Mirrors the success mapping with "fail"; errMsg is not used on this path.
                switch (fileName) {
                    case "yyzz":
                        mIMerchantTwoFragment.setUploadBusImgResult("fail");
                        break;
                    case "frsfzzm":
                        mIMerchantTwoFragment.setUploadIDHeadImgResult("fail");
                        break;
                    case "frsfzfm":
                        mIMerchantTwoFragment.setUploadIDTailImgResult("fail");
                        break;
                }
            }
        });
    }

    @Override
    public void addMerchantTwoData() {
        // Every field is read from the fragment at call time. The getLeaglName, getLeaglNum,
        // getIdStartTime and getIdEndTime values are each passed twice, in two separate groups,
        // and the literal "01" fills two slots.
        mIMerchantAddBiz.addMerchantTwoData("apiQualityMerchantService", "next", mIMerchantTwoFragment.getOrderNo(), mIMerchantTwoFragment.getBusinessName(), mIMerchantTwoFragment.getBusinessCode(),
                "01", mIMerchantTwoFragment.getLeaglName(), mIMerchantTwoFragment.getLeaglNum(), mIMerchantTwoFragment.getAddressPro(), mIMerchantTwoFragment.getAddressCity(),
                mIMerchantTwoFragment.getAddressTown(), mIMerchantTwoFragment.getAddressDetail(), mIMerchantTwoFragment.getBusStartTime(), mIMerchantTwoFragment.getBusEndTime(),
                mIMerchantTwoFragment.getIdStartTime(), mIMerchantTwoFragment.getIdEndTime(), mIMerchantTwoFragment.getCapital(), mIMerchantTwoFragment.getLeaglName(),
                "01", mIMerchantTwoFragment.getLeaglNum(), mIMerchantTwoFragment.getIdStartTime(), mIMerchantTwoFragment.getIdEndTime(),
                new OnMerchantListener.OnMerchantAddTwoListener() {
                    @Override
                    public void onAddSuccess() {
                        // The stored values are read from the fragment again, so they reflect its
                        // state when this callback runs rather than when the request was sent.
                        // getAddress is stored here even though it was not part of the request.
                        SpMerchantManager.setMerTwoBusiness(mIMerchantTwoFragment.getBusinessName());
                        SpMerchantManager.setMerTwoCode(mIMerchantTwoFragment.getBusinessCode());
                        SpMerchantManager.setMerTwoLegType("01");
                        SpMerchantManager.setMerTwoIdName(mIMerchantTwoFragment.getLeaglName());
                        SpMerchantManager.setMerTwoIdNumber(mIMerchantTwoFragment.getLeaglNum());
                        SpMerchantManager.setMerTwoAddress(mIMerchantTwoFragment.getAddress());
                        SpMerchantManager.setMerTwoAddressPro(mIMerchantTwoFragment.getAddressPro());
                        SpMerchantManager.setMerTwoAddressCity(mIMerchantTwoFragment.getAddressCity());
                        SpMerchantManager.setMerTwoAddressTown(mIMerchantTwoFragment.getAddressTown());
                        SpMerchantManager.setMerTwoAddressDetail(mIMerchantTwoFragment.getAddressDetail());
                        SpMerchantManager.setMerTwoBusinessStart(mIMerchantTwoFragment.getBusStartTime());
                        SpMerchantManager.setMerTwoBusinessEnd(mIMerchantTwoFragment.getBusEndTime());
                        SpMerchantManager.setMerTwoBIdStart(mIMerchantTwoFragment.getIdStartTime());
                        SpMerchantManager.setMerTwoIdEnd(mIMerchantTwoFragment.getIdEndTime());
                        SpMerchantManager.setMerTwoCapital(mIMerchantTwoFragment.getCapital());
                        // Navigation comes after all the stores, so every value is already saved
                        // when the fragment moves on.
                        mIMerchantTwoFragment.toNextFragment();
                    }

                    @Override
                    public void onAddFailed(String errMsg) {
                        // On failure nothing is stored and the fragment is not moved on; the
                        // message is passed to T together with the presenter's context.
                        T.showNormalShort(mContext, errMsg);
                    }
                });
    }
}
