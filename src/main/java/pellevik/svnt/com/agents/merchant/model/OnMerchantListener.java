/*
 * Callback contracts that the merchant model layer uses to report results to its callers; each
 * nested interface pairs a success method with a failure method that carries a message.
 */
package pellevik.svnt.com.agents.merchant.model;

import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;

import java.util.ArrayList;

/**
 * On Merchant Listener
 */
public interface OnMerchantListener {

    // get trade type listener
    interface OnMerchantTradeTypeListener {
        void onGetSuccess(ArrayList<MerchantTypeModel> data);

        void onGetFailed(String msg);
    }

    // get merchant trade for data
    interface OnMerchantTradePropertyListener {
        /**
         * Both the dictionary lookup and the bank branch lookup in MerchantWordBiz report through
         * this listener, so both deliver the same key/name pairs.
         */
        void onGetSuccess(ArrayList<MerchantTypeModel> models);

        void onGetFailed(String msg);
    }

    // get merchant address
    interface OnMerchantAddressListener {
        /**
         * Regions arrive with a code, a name and a selected flag set to false.
         */
        void onGetSuccess(ArrayList<MerchantAddressModel> pro);

        void onGetFailed(String msg);
    }

    // add merchant one
    interface OnMerchantAddOneListener {
        void onAddSuccess(String merchantNum);

        void onAddFailed(String msg);
    }

    // add merchant image
    interface OnMerchantAddImageListener {
        void onAddSuccess();

        void onAddFailed(String msg);
    }

    interface OnMerchantAddTwoListener {
        void onAddSuccess();
        void onAddFailed(String msg);
    }

    interface OnMerchantAddThreeListener {
        void onAddSuccess();
        void onAddFailed(String msg);
    }

    interface OnMerchantAddFourListener{
        void onAddSuccess();
        void onAddFailed(String msg);
    }

    interface OnMerchantCommitFiveListener {
        /**
         * Unlike the other listeners, success here returns two identifiers, and failure carries an
         * error code alongside the message.
         */
        void onAddSuccess(String batchNo, String merChNo);

        void onAddFailed(String errCode, String msg);
    }

}
