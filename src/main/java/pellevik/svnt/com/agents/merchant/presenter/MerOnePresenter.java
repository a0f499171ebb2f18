/*
 * Drives the first step of the merchant form. It fetches dictionary lists from the server and
 * hands them to the fragment, then submits the fragment's fields and, on success, saves them to
 * SpMerchantManager before moving the fragment on. All network work goes through two biz objects
 * built in the constructor from the same Context, and replies come back through listener callbacks
 * that call into the fragment. addMerchantOneData creates the record with method "add" and keeps
 * the order number the server returns. addMerchantOneDataAgain resubmits with method "next" plus
 * the fragment's own order number.
 */
package pellevik.svnt.com.agents.merchant.presenter;

import pellevik.svnt.com.agents.merchant.model.IMerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.IMerchantWordBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantAddBiz;
import pellevik.svnt.com.agents.merchant.model.MerchantWordBiz;
import pellevik.svnt.com.agents.merchant.model.OnMerchantListener;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;
import pellevik.svnt.com.agents.merchant.presenter.impl.IMerOnePresenter;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.view.impl.IMerchantOneFragment;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

import com.gartevik.corelib.utils.T;

import java.util.ArrayList;

public class MerOnePresenter implements IMerOnePresenter {
    private Context mContext;
    /**
     * The fragment is both the source of every value sent and the target of every reply, and it is
     * never cleared. Callbacks read it again when the server answers, so it is queried at two
     * different times for each submission.
     */
    private IMerchantOneFragment mIMerchantOneFragment;//用于调用fragment的方法
    private IMerchantWordBiz mIMerchantWordBiz;
    private IMerchantAddBiz mIMerchantAddBiz;

    /**
     * Both biz objects are built here from the same Context. List lookups use the word biz and
     * submissions use the add biz, so a call made right after construction already has both ready.
     */
    public MerOnePresenter(Context context,
                           IMerchantOneFragment iMerchantOneFragment) {
        mContext = context;
        mIMerchantOneFragment = iMerchantOneFragment;
        mIMerchantWordBiz = new MerchantWordBiz(context);
        mIMerchantAddBiz = new MerchantAddBiz(context);
    }

    @Override
    public void getMerchantTradeType() {//获取行业
        // The industry list is handed to the fragment exactly as the biz delivers it. onGetFailed
        // is empty, so a failed lookup shows no message and leaves the fragment's list as it was.
        String serviceName = "getDictionaryService";
        String method = "qryIndustry";
        mIMerchantWordBiz.getMerchantTradeType(serviceName, method, new OnMerchantListener.OnMerchantTradeTypeListener() {
            @Override
            public void onGetSuccess(ArrayList<MerchantTypeModel> merchantTradeTypeModelList) {
                mIMerchantOneFragment.showMerchantTradeTypeList(merchantTradeTypeModelList);
            }
            @Override
            public void onGetFailed(String resultCode) {
            }
        });
    }


    @Override
    public void getMerchantData(final String tradeType) {//获取对应行业所对应的
        // tradeType is final so the success callback can return it together with the list. A reply
        // for one industry code therefore arrives as showMerchantList with that same code, even if
        // the user has since picked another industry and started a second lookup.
        String serviceName = "getDictionaryService";
        String method = "ptzd";
        mIMerchantWordBiz.getMerchantTradeData(serviceName, method, tradeType, new OnMerchantListener.OnMerchantTradePropertyListener() {
            @Override
            public void onGetSuccess(ArrayList<MerchantTypeModel> merchantTradePropertyModelList) {
                mIMerchantOneFragment.showMerchantList(tradeType,merchantTradePropertyModelList);
            }

            @Override
            public void onGetFailed(String resultCode) {
            }
        });
    }


    @Override
    public void addMerchantOneData() {//第一版添加商户信息
        // The first submission uses method "add". Its success callback stores the order number the
        // server returns, while the resend path instead sends whatever the fragment's getOrderNo
        // gives.
        String serviceName = "apiQualityMerchantService";
        String method = "add";

        // The street address and the detail are joined with a comma into one value, so "Main St"
        // and "No. 5" go out as "Main St,No. 5". On success the two parts are saved as separate
        // entries, not as the joined string.
        mIMerchantAddBiz.addMerchantOneData(serviceName,
                method,
                mIMerchantOneFragment.getMerchantName(),
                mIMerchantOneFragment.getMerchantBusiness(),
                mIMerchantOneFragment.getMerchantTradeType(),
                mIMerchantOneFragment.getMerchantType(),
                mIMerchantOneFragment.getMerchantUser(),
                mIMerchantOneFragment.getMerchantPhone(),
                mIMerchantOneFragment.getMerchantUrgentPhone(),
                mIMerchantOneFragment.getMerchantAddressProvince(),
                mIMerchantOneFragment.getMerchantAddressCity(),
                mIMerchantOneFragment.getMerchantAddressTown(),
                mIMerchantOneFragment.getMerchantAddress() + "," + mIMerchantOneFragment.getMerchantDetailAddress(),
                mIMerchantOneFragment.getMerchantLinkType(),
                mIMerchantOneFragment.getMerchantArea(),
                mIMerchantOneFragment.getMerchantDeviceNum(), new OnMerchantListener.OnMerchantAddOneListener() {
                    @Override
                    public void onAddSuccess(String orderForm) {
                        // Values are read from the fragment again here rather than reused from the
                        // request, so whatever the form holds when the reply arrives is what gets
                        // saved. The trade name, type name and link name are saved here but are
                        // not part of the request, which sends only their codes.
                        SpMerchantManager.setMerOneName(mIMerchantOneFragment.getMerchantName());
                        SpMerchantManager.setMerOneBusiness(mIMerchantOneFragment.getMerchantBusiness());
                        SpMerchantManager.setMerOneTypeName(mIMerchantOneFragment.getMerchantTradeName());
                        SpMerchantManager.setMerOneTypeNameCode(mIMerchantOneFragment.getMerchantTradeType());
                        SpMerchantManager.setMerOneProName(mIMerchantOneFragment.getMerchantTypeName());
                        SpMerchantManager.setMerOneProNameCode(mIMerchantOneFragment.getMerchantType());
                        SpMerchantManager.setMerOneUser(mIMerchantOneFragment.getMerchantUser());
                        SpMerchantManager.setMerOnePhone(mIMerchantOneFragment.getMerchantPhone());
                        SpMerchantManager.setMerOnePhoneUrgent(mIMerchantOneFragment.getMerchantUrgentPhone());

                        SpMerchantManager.setMerOneAddress(mIMerchantOneFragment.getMerchantAddress());
                        SpMerchantManager.setMerOneCodeProvince(mIMerchantOneFragment.getMerchantAddressProvince());
                        SpMerchantManager.setMerOneCodeCity(mIMerchantOneFragment.getMerchantAddressCity());
                        SpMerchantManager.setMerOneCodeTown(mIMerchantOneFragment.getMerchantAddressTown());
                        SpMerchantManager.setMerOneDetail(mIMerchantOneFragment.getMerchantDetailAddress());
                        SpMerchantManager.setMerOneLink(mIMerchantOneFragment.getMerchantLinkName());
                        SpMerchantManager.setMerOneLinkCode(mIMerchantOneFragment.getMerchantLinkType());
                        SpMerchantManager.setMerOneArea(mIMerchantOneFragment.getMerchantArea());
                        SpMerchantManager.setMerOneDeviceNum(mIMerchantOneFragment.getMerchantDeviceNum());
                        // Only this add path stores the server-issued order number. The resend
                        // path leaves the stored one unchanged.
                        SpMerchantManager.setMerOneOrderNo(orderForm);

                        //跳转到新的Fragment
                        mIMerchantOneFragment.toNextFragment();
                    }

                    // The server's resultCode is shown as-is, and since toNextFragment is not
                    // called the user stays on this step, with the loading dialog closed.
                    @Override
                    public void onAddFailed(String resultCode) {
                        DialogUtil.dismiss();
                        T.showNormalShort(mContext,resultCode);
                    }
                });
    }

    @Override
    public void addMerchantOneDataAgain() {
        // Logs the name and trade code about to be resent, read at the moment the request is
        // built.
        LogUtil.d("检测再次上传的值："+mIMerchantOneFragment.getMerchantName()+"  "+mIMerchantOneFragment.getMerchantTradeType());
        String serviceName = "apiQualityMerchantService";
        // Resending uses method "next" and sends the same fields in the same order as the add
        // path. The fragment's order number is appended as the final value.
        String method = "next";
        mIMerchantAddBiz.addMerchantOneDataAgain(serviceName, method,
                mIMerchantOneFragment.getMerchantName(),
                mIMerchantOneFragment.getMerchantBusiness(),
                mIMerchantOneFragment.getMerchantTradeType(),
                mIMerchantOneFragment.getMerchantType(),
                mIMerchantOneFragment.getMerchantUser(),
                mIMerchantOneFragment.getMerchantPhone(),
                mIMerchantOneFragment.getMerchantUrgentPhone(),
                mIMerchantOneFragment.getMerchantAddressProvince(),
                mIMerchantOneFragment.getMerchantAddressCity(),
                mIMerchantOneFragment.getMerchantAddressTown(),
                mIMerchantOneFragment.getMerchantAddress() + "," + mIMerchantOneFragment.getMerchantDetailAddress(),
                mIMerchantOneFragment.getMerchantLinkType(),
                mIMerchantOneFragment.getMerchantArea(),
                mIMerchantOneFragment.getMerchantDeviceNum(),
                mIMerchantOneFragment.getOrderNo(), new OnMerchantListener.OnMerchantAddOneListener() {
                    @Override
                    public void onAddSuccess(String orderForm) {

                        // Saves the same entries as the add path, reading the fragment again at
                        // callback time, but does not touch the stored order number.
                        SpMerchantManager.setMerOneName(mIMerchantOneFragment.getMerchantName());
                        SpMerchantManager.setMerOneBusiness(mIMerchantOneFragment.getMerchantBusiness());
                        SpMerchantManager.setMerOneTypeName(mIMerchantOneFragment.getMerchantTradeName());
                        SpMerchantManager.setMerOneTypeNameCode(mIMerchantOneFragment.getMerchantTradeType());
                        SpMerchantManager.setMerOneProName(mIMerchantOneFragment.getMerchantTypeName());
                        SpMerchantManager.setMerOneProNameCode(mIMerchantOneFragment.getMerchantType());
                        SpMerchantManager.setMerOneUser(mIMerchantOneFragment.getMerchantUser());
                        SpMerchantManager.setMerOnePhone(mIMerchantOneFragment.getMerchantPhone());
                        SpMerchantManager.setMerOnePhoneUrgent(mIMerchantOneFragment.getMerchantUrgentPhone());

                        SpMerchantManager.setMerOneAddress(mIMerchantOneFragment.getMerchantAddress());
                        SpMerchantManager.setMerOneCodeProvince(mIMerchantOneFragment.getMerchantAddressProvince());
                        SpMerchantManager.setMerOneCodeCity(mIMerchantOneFragment.getMerchantAddressCity());
                        SpMerchantManager.setMerOneCodeTown(mIMerchantOneFragment.getMerchantAddressTown());
                        SpMerchantManager.setMerOneDetail(mIMerchantOneFragment.getMerchantDetailAddress());
                        SpMerchantManager.setMerOneLink(mIMerchantOneFragment.getMerchantLinkName());
                        SpMerchantManager.setMerOneLinkCode(mIMerchantOneFragment.getMerchantLinkType());
                        SpMerchantManager.setMerOneArea(mIMerchantOneFragment.getMerchantArea());
                        SpMerchantManager.setMerOneDeviceNum(mIMerchantOneFragment.getMerchantDeviceNum());

                        mIMerchantOneFragment.toNextFragment();
                    }

                    @Override
                    public void onAddFailed(String resultCode) {
                        // This failure branch shows the resultCode without calling
                        // DialogUtil.dismiss. toNextFragment is not reached, so the form stays on
                        // this step.
                        T.showNormalShort(mContext,resultCode);
                    }
                });
    }

}
