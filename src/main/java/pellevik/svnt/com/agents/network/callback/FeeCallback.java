/*
 * Base listener for fee-related request results; every method has an empty body, so a subclass
 * overrides only the callbacks it needs. Save results report a success flag with a message, and
 * onSaveDeviceFee also returns a product category.
 */
package pellevik.svnt.com.agents.network.callback;

import pellevik.svnt.com.agents.bean.fee.CustomFee;
import pellevik.svnt.com.agents.bean.fee.FeeRecordList;
import pellevik.svnt.com.agents.bean.fee.ProductList;
import pellevik.svnt.com.agents.bean.fee.SaleList;

public abstract class FeeCallback {
    public void onInitProductType(ProductList list){}
    public void onGetProductSales(SaleList saleList){}
    public void onGetFeeRecords(FeeRecordList feeHistoryList){}
    public void onSaveCustomFee(boolean isSuccess,String message){}
    public void onSaveDeviceFee(boolean isSuccess,String  productCategory, String message){}
    public void onGetProductCustomFee(boolean isSuccess,CustomFee customFee){}
}
