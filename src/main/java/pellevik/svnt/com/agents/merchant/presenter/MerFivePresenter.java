/*
 * Connects the fifth merchant step's view to MerchantAddBiz for image uploads and the final
 * submission. uploadImage sends one image and then uses its fileName key to pick which per-slot
 * result setter on the view receives "success" or "fail". commitData submits the order with
 * service "apiQualityMerchantService" and action "submit", taking the order number from the view.
 * Both outcomes of the submission go to the view's toNextActivity with a code and a message. Each
 * presenter builds its own business object in the constructor, so nothing is shared between
 * instances.
 */
package pellevik.svnt.com.agents.merchant.presenter;

import pellevik.svnt.com.agents.merchant.model.IMerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.OnMerchantListener;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerFivePresenter;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantFiveFragment;

import android.content.Context;

public class MerFivePresenter implements IMerFivePresenter{

    /**
     * Used only to build the business object.
     */
    private Context mContext;
    private IMerchantFiveFragment mIMerchantFiveFragment;
    private IMerchantAddBiz mIMerchantAddBiz;

    public MerFivePresenter(Context context, IMerchantFiveFragment iMerchantFiveFragment) {
        this.mContext = context;
        this.mIMerchantFiveFragment = iMerchantFiveFragment;
        // Created once per presenter and reused for every upload and commit call.
        mIMerchantAddBiz = new MerchantAddBiz(mContext);
    }


    @Override
    public void uploadImage(String userName, String appId, final String fileName, String orderNo, String qyzrxy, String image) {
        mIMerchantAddBiz.addMerchantImageData(userName, appId, fileName, orderNo, qyzrxy, image,new OnMerchantListener.OnMerchantAddImageListener() {
            @Override
            public void onAddSuccess() {
                // Example: fileName "mtzp" on success calls setUploadHeadImgResult("success"), and
                // "qtzlzp3" calls setUploadOtherThreeImgResult("success").
                switch (fileName) {
                    case "shxyzp1":
                        mIMerchantFiveFragment.setUploadMerOneImgResult("success");
                        break;
                    case "shxyzp2":
                        mIMerchantFiveFragment.setUploadMerTwoImgResult("success");
                        break;
                    case "shxyzp3":
                        mIMerchantFiveFragment.setUploadMerThreeImgResult("success");
                        break;
                    case "shxyzp4":
                        mIMerchantFiveFragment.setUploadMerFourImgResult("success");
                        break;
                    case "shxyzp5":
                        mIMerchantFiveFragment.setUploadMerFiveImgResult("success");
                        break;
                    case "mtzp":
                        mIMerchantFiveFragment.setUploadHeadImgResult("success");
                        break;
                    case "jycszp":
                        mIMerchantFiveFragment.setUploadCashImgResult("success");
                        break;
                    case "qtzzcl":
                        mIMerchantFiveFragment.setUploadOtherOneImgResult("success");
                        break;
                    case "qtzlzp2":
                        mIMerchantFiveFragment.setUploadOtherTwoImgResult("success");
                        break;
                    case "qtzlzp3":
                        mIMerchantFiveFragment.setUploadOtherThreeImgResult("success");
                        break;
                }
            }

            @Override
            public void onAddFailed(String errorMsg) {
                // Uses the same ten keys as the success branch, so any new image slot must be
                // added to both switches.
                switch (fileName) {
                    case "shxyzp1":
                        mIMerchantFiveFragment.setUploadMerOneImgResult("fail");
                        break;
                    case "shxyzp2":
                        mIMerchantFiveFragment.setUploadMerTwoImgResult("fail");
                        break;
                    case "shxyzp3":
                        mIMerchantFiveFragment.setUploadMerThreeImgResult("fail");
                        break;
                    case "shxyzp4":
                        mIMerchantFiveFragment.setUploadMerFourImgResult("fail");
                        break;
                    case "shxyzp5":
                        mIMerchantFiveFragment.setUploadMerFiveImgResult("fail");
                        break;
                    case "mtzp":
                        mIMerchantFiveFragment.setUploadHeadImgResult("fail");
                        break;
                    case "jycszp":
                        mIMerchantFiveFragment.setUploadCashImgResult("fail");
                        break;
                    case "qtzzcl":
                        mIMerchantFiveFragment.setUploadOtherOneImgResult("fail");
                        break;
                    case "qtzlzp2":
                        mIMerchantFiveFragment.setUploadOtherTwoImgResult("fail");
                        break;
                    case "qtzlzp3":
                        mIMerchantFiveFragment.setUploadOtherThreeImgResult("fail");
                        break;
                }
            }
        });
    }

    @Override
    public void commitData() {
        // The order number is read from the view when commitData is called, not when the presenter
        // is built.
        mIMerchantAddBiz.commitMerchantFiveData("apiQualityMerchantService", "submit", mIMerchantFiveFragment.getOrderNo(), new OnMerchantListener.OnMerchantCommitFiveListener() {
            @Override
            public void onAddSuccess(String subCode, String subMsg) {
                LogUtil.d("最终提交成功。。");
                // Success and failure both call toNextActivity, so the next screen tells them
                // apart only by the code and message it receives.
                mIMerchantFiveFragment.toNextActivity(subCode, subMsg);
            }

            @Override
            public void onAddFailed(String errCode, String errMsg) {
                LogUtil.d("最终提交失败。。");
                // Failure passes errCode and errMsg in the same positions that success uses for
                // subCode and subMsg.
                mIMerchantFiveFragment.toNextActivity(errCode, errMsg);
            }
        });
    }
}
