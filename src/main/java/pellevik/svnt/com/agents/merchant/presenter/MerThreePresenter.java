/*
 * Drives the third step of the merchant form, which collects settlement and bank details. It loads
 * dictionary lists into the fragment: industry properties, banks, and bank branches filtered by
 * the fragment's province, city and bank codes. It uploads images and reports each result back to
 * the fragment according to the file name. It then submits the step with method "next" and, on
 * success, saves the fields to SpMerchantManager and advances. Network calls go through the two
 * biz objects created in the constructor, and every result returns through listener callbacks that
 * call the fragment.
 */
package pellevik.svnt.com.agents.merchant.presenter;

import pellevik.svnt.com.agents.merchant.model.IMerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.IMerchantWordBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantWordBiz;
import pellevik.svnt.com.agents.merchant.model.OnMerchantListener;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerThreePresenter;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantThreeFragment;

import android.content.Context;

import com.gartevik.corelib.utils.T;

import java.util.ArrayList;

public class MerThreePresenter implements IMerThreePresenter {

    private Context mContext;
    private IMerchantThreeFragment mIMerchantThreeFragment;
    private IMerchantAddBiz mIMerchantAddBiz;
    private IMerchantWordBiz mIMerchantWordBiz;

    /**
     * Both biz objects are built from the same Context. Lookups go through the word biz, while
     * image uploads and the final submission go through the add biz.
     */
    public MerThreePresenter(Context context,
                             IMerchantThreeFragment iMerchantThreeFragment) {
        mContext = context;
        mIMerchantThreeFragment = iMerchantThreeFragment;
        mIMerchantAddBiz = new MerchantAddBiz(context);
        mIMerchantWordBiz = new MerchantWordBiz(context);
    }

    @Override
    public void getMerchantData(final String tradeType) {//获取对应行业所对应的
        // This is the same ptzd lookup as the first step uses. The final tradeType comes back with
        // the list, so the fragment can match the reply to the industry it asked about.
        String serviceName = "getDictionaryService";
        String method = "ptzd";
        mIMerchantWordBiz.getMerchantTradeData(serviceName, method, tradeType, new OnMerchantListener.OnMerchantTradePropertyListener() {
            @Override
            public void onGetSuccess(ArrayList<MerchantTypeModel> merchantTradePropertyModelList) {
                mIMerchantThreeFragment.showMerchantList(tradeType,merchantTradePropertyModelList);
            }

            @Override
            public void onGetFailed(String resultCode) {
            }
        });
    }

    @Override
    public void getBankName() {
        String serviceName = "getDictionaryService";
        // The bank list reuses the biz's getMerchantTradeType call with method queryBank, so banks
        // arrive as MerchantTypeModel items through the trade-type listener. Failure is silent.
        String method = "queryBank";
        mIMerchantWordBiz.getMerchantTradeType(serviceName, method, new OnMerchantListener.OnMerchantTradeTypeListener() {
            @Override
            public void onGetSuccess(ArrayList<MerchantTypeModel> merchantTradeTypeModelList) {
                mIMerchantThreeFragment.showBankList(merchantTradeTypeModelList);
            }
            @Override
            public void onGetFailed(String resultCode) {
            }
        });
    }

    @Override
    public void getBranchBankName() {
        String serviceName = "getDictionaryService";
        String method = "queryBankBranch";
        // The branch lookup reads the province, city and bank codes from the fragment when it is
        // called, so those choices must already be made. Whatever the fragment returns for them,
        // empty or null included, is passed on unchanged.
        mIMerchantWordBiz.getMerchantBankBranchData(serviceName, method, mIMerchantThreeFragment.getProCode(), mIMerchantThreeFragment.getCityCode(), mIMerchantThreeFragment.getBankCode(), new OnMerchantListener.OnMerchantTradePropertyListener() {
            @Override
            public void onGetSuccess(ArrayList<MerchantTypeModel> merchantTradePropertyModelList) {
                mIMerchantThreeFragment.showBankBranchList(merchantTradePropertyModelList);
            }

            @Override
            public void onGetFailed(String resultCode) {
            }
        });
    }

    /**
     * fileName is sent to the server and also chosen by the callbacks to decide which upload
     * indicator in the fragment to update.
     */
    @Override
    public void uploadImage(String serviceName, String method, final String fileName, String orderForm, String type, String filePath) {//三版上传文件
        mIMerchantAddBiz.addMerchantImageData(serviceName, method, fileName, orderForm, type, filePath
                , new OnMerchantListener.OnMerchantAddImageListener() {
                    @Override
                    public void onAddSuccess() {
                        // Both khxkz and yhkzm report to setUploadBankImgResult, so either upload
                        // sets the one bank-image indicator, and whichever finishes last wins. A
                        // fileName that matches no case updates nothing.
                        switch (fileName){
                            case "jsrsfzzm"://结算人身份证正面照
                                mIMerchantThreeFragment.setUploadIDHeadImgResult("success");
                                break;
                            case "jsrsfzfm"://结算人身份证反面照
                                mIMerchantThreeFragment.setUploadIDTailImgResult("success");
                                break;
                            case "khxkz"://开户许可证
                                mIMerchantThreeFragment.setUploadBankImgResult("success");
                                break;
                            case "yhkzm"://银行卡照
                                mIMerchantThreeFragment.setUploadBankImgResult("success");
                                break;
                        }
                    }

                    @Override
                    public void onAddFailed(String resultCode) {
                        // Failure follows the same mapping as success but reports "fail". The
                        // server's resultCode is not shown, so the fragment learns only that the
                        // upload failed.
                        switch (fileName){
                            case "jsrsfzzm"://结算人身份证正面照
                                mIMerchantThreeFragment.setUploadIDHeadImgResult("fail");
                                break;
                            case "jsrsfzfm"://结算人身份证反面照
                                mIMerchantThreeFragment.setUploadIDTailImgResult("fail");
                                break;
                            case "khxkz"://开户许可证
                                mIMerchantThreeFragment.setUploadBankImgResult("fail");
                                break;
                            case "yhkzm"://银行卡照
                                mIMerchantThreeFragment.setUploadBankImgResult("fail");
                                break;
                        }
                    }
                });
    }

    @Override
    public void addMerchantThreeData() {
        String serviceName = "apiQualityMerchantService";
        String method = "next";
        // Values are sent in this fixed order after the order number. The literal "01" is sent
        // here and also saved as the type on success. The last two values are always sent as empty
        // strings.
        mIMerchantAddBiz.addMerchantThreeData(serviceName,
                method,
                mIMerchantThreeFragment.getOrderNo(),
                mIMerchantThreeFragment.getSettleCode(),
                mIMerchantThreeFragment.getIdName(),
                mIMerchantThreeFragment.getCardNumber(),
                mIMerchantThreeFragment.getBankCode(),
                mIMerchantThreeFragment.getBankBranchName(),
                mIMerchantThreeFragment.getBankBranchCode(),
                mIMerchantThreeFragment.getProCode(),
                mIMerchantThreeFragment.getProName(),
                mIMerchantThreeFragment.getCityCode(),
                mIMerchantThreeFragment.getCityName(),
                mIMerchantThreeFragment.getStartCash(),
                "01",
                mIMerchantThreeFragment.getIDNumber(),
                mIMerchantThreeFragment.getStartIdTime(),
                mIMerchantThreeFragment.getEndIdTime(),
                "",
                "", new OnMerchantListener.OnMerchantAddThreeListener() {
                    @Override
                    public void onAddSuccess() {
                        // Fields are read from the fragment again at callback time. The settle
                        // name, bank name and address are saved but were not sent, while the
                        // province and city names were sent but are not saved; only their codes
                        // are kept.
                        SpMerchantManager.setMerThreeSettleName(mIMerchantThreeFragment.getSettleName());
                        SpMerchantManager.setMerThreeSettleCode(mIMerchantThreeFragment.getSettleCode());
                        SpMerchantManager.setMerThreeType("01");
                        SpMerchantManager.setMerThreeName(mIMerchantThreeFragment.getIdName());
                        SpMerchantManager.setMerThreeCardNum(mIMerchantThreeFragment.getCardNumber());
                        SpMerchantManager.setMerThreeNumber(mIMerchantThreeFragment.getIDNumber());
                        SpMerchantManager.setMerThreeBank(mIMerchantThreeFragment.getBankName());
                        SpMerchantManager.setMerThreeBankCode(mIMerchantThreeFragment.getBankCode());
                        SpMerchantManager.setMerThreeBankBranch(mIMerchantThreeFragment.getBankBranchName());
                        SpMerchantManager.setMerThreeBankBranchCode(mIMerchantThreeFragment.getBankBranchCode());
                        SpMerchantManager.setMerThreeAddress(mIMerchantThreeFragment.getAddress());
                        SpMerchantManager.setMerThreeAddressPro(mIMerchantThreeFragment.getProCode());
                        SpMerchantManager.setMerThreeAddressCity(mIMerchantThreeFragment.getCityCode());
                        SpMerchantManager.setMerThreeStartCash(mIMerchantThreeFragment.getStartCash());
                        SpMerchantManager.setMerThreeStartTime(mIMerchantThreeFragment.getStartIdTime());
                        SpMerchantManager.setMerThreeEndTime(mIMerchantThreeFragment.getEndIdTime());

                        mIMerchantThreeFragment.toNextFragment();
                    }

                    @Override
                    public void onAddFailed(String resultCode) {
                        // Failure only shows the resultCode. toNextFragment is not called, so the
                        // user stays on this step to correct and resubmit.
                        T.showNormalShort(mContext,resultCode);
                    }
                });
    }
}
