/*
 * Lets the user pick a product and one of its sales policies, then edit and save a custom fee and
 * coupon amount for that policy. Data arrives through a chain of requests. initData asks for
 * product types; that callback selects the first product and requests its sales; the next selects
 * the first sale and requests its custom fee; the last fills the two inputs when the fee may be
 * modified. Picking another entry in a bottom picker restarts the chain from that level. The
 * selected product and sale are shared by the callbacks, the picker handlers and onSave, which
 * needs both to be set before it sends.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.fee.CustomFee;
import pellevik.svnt.com.agents.bean.fee.ProductList;
import pellevik.svnt.com.agents.bean.fee.SaleList;
import pellevik.svnt.com.agents.network.FeeRequest;
import pellevik.svnt.com.agents.network.callback.FeeCallback;
import pellevik.svnt.com.agents.utils.Utils;
import pellevik.svnt.com.agents.widget.ScrollerNumberPicker;
import pellevik.svnt.com.agents.widget.SingleSelectWindow;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.T;

import java.util.ArrayList;

public class CustomFeeActivity extends BaseActivity implements View.OnClickListener,
        ScrollerNumberPicker.OnSelectListener {

    private TextView mProductTv;
    private TextView mSaleTv;
    private TextView mOriTv;
    private EditText mCustomFeeEt;
    private EditText mCustomCouponEt;
    /**
     * mSelectType says which list the open picker shows, 0 for products and 1 for sales; mSelectId
     * is the picker index last reported by endSelect.
     */
    private int mSelectType, mSelectId;

    /**
     * A new window is created each time a picker opens; the finish and cancel buttons act on the
     * latest one.
     */
    private SingleSelectWindow mSelectWindow;
    private ArrayList<ProductList.Product> mProductList;
    /**
     * Names parallel to mProductList by index, so a picker index maps straight back to a product;
     * mSaleNames does the same for mSaleList.
     */
    private ArrayList<String> mProductNames;
    private ArrayList<SaleList.Sale> mSaleList;
    private ArrayList<String> mSaleNames;

    private FeeRequest mFeeReq;
    private ProductList.Product mSelectedProduct;
    /**
     * Keeps its previous value after a product change until onGetProductSales replaces or clears
     * it.
     */
    private SaleList.Sale mSelectedSale;
    private MyCallback mCallback;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_fee;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        TextView title = (TextView) findViewById(R.id.tv_title_id);
        title.setText(R.string.title_custom_fee);

        mProductTv = (TextView) findViewById(R.id.tv_custom_fee_product);
        mSaleTv = (TextView) findViewById(R.id.tv_custom_fee_sale);
        mOriTv = (TextView) findViewById(R.id.tv_custom_fee_ori);
        mCustomFeeEt = (EditText) findViewById(R.id.et_custom_fee);
        mCustomCouponEt = (EditText) findViewById(R.id.et_custom_coupon);

        // The response callbacks write into the views found above, so those must be bound before
        // initData sends the first request.
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_single_cancel:
                mSelectWindow.dismiss();
                break;
            case R.id.btn_single_finish:
                // Uses whatever index endSelect last reported; it is reset to 0 when a picker is
                // opened. The list it indexes must still be the one shown in that picker.
                switch (mSelectType) {
                    case 0:
                        // With no loaded list there was nothing to pick, so the selection is
                        // unchanged, but the window is still dismissed below.
                        if (mProductList == null || mProductList.isEmpty()) break;
                        mSelectedProduct = mProductList.get(mSelectId);
                        mProductTv.setText(mSelectedProduct.getProductName());
                        // A new product restarts the chain: its sales are requested, and
                        // onGetProductSales then replaces or clears the sale selection.
                        mFeeReq.getProductSales(this, mSelectedProduct.getProductType());
                        break;
                    case 1:
                        if (mSaleList == null || mSaleList.isEmpty()) break;
                        mSelectedSale = mSaleList.get(mSelectId);
                        mSaleTv.setText(mSelectedSale.getPolicyName());
                        mOriTv.setText(mSelectedSale.getDepositAmount());
                        // The amount shown as original is the sale's deposit amount; the sale's
                        // custom fee is then requested to prefill the inputs.
                        mFeeReq.getProductCustomFee(this, mSelectedSale.getActivityId());
                        break;
                }
                mSelectWindow.dismiss();
                break;
            case R.id.tv_custom_fee_product:
                mSelectType = 0;
                mSelectId = 0;
                mSelectWindow = new SingleSelectWindow(this, this, this, 0);
                // The picker shows the product names, whose order matches mProductList, so the
                // index reported by endSelect picks the same product in case 0.
                mSelectWindow.setDataSource(mProductNames);
                if (!mSelectWindow.isShowing()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mSelectWindow.showAtLocation((View) findViewById(R.id.ll_custom_fee_root),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_custom_fee_sale:
                mSelectType = 1;
                mSelectId = 0;
                mSelectWindow = new SingleSelectWindow(this, this, this, 0);
                // Same as the product picker, using sale names whose order matches mSaleList for
                // case 1.
                mSelectWindow.setDataSource(mSaleNames);
                if (!mSelectWindow.isShowing()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mSelectWindow.showAtLocation((View) findViewById(R.id.ll_custom_fee_root),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    @Override
    public void selecting(int id, String text) {

    }

    /**
     * Only the final index is kept; selecting does nothing, so intermediate scroll positions are
     * ignored.
     */
    @Override
    public void endSelect(int id, String text) {
        mSelectId = id;
    }

    private void initListener() {
        mProductTv.setOnClickListener(this);
        mSaleTv.setOnClickListener(this);
    }

    private void initData() {
        // One request object carries the callback for all four responses, and product types are
        // requested at once.
        mFeeReq = new FeeRequest(new MyCallback());
        mFeeReq.initProductType(this);
    }

    public void onSetRecord(View view) {
        startActivity(new Intent(this, FeeRecordActivity.class));
    }

    /**
     * Any failing check stops the save: both fields non-empty, then the fee value, then the coupon
     * against the fee. Without both a selected product and a selected sale it returns silently.
     */
    public void onSave(View view) {
        String feeStr = mCustomFeeEt.getText().toString().trim();
        String couponStr = mCustomCouponEt.getText().toString().trim();
        String hint[] = new String[]{"请输入服务费金额", "请输入返券金额"};
        if (!checkInputEmpty(hint, mCustomFeeEt, mCustomCouponEt)) return;
        if (!Utils.checkCustomFee(this, feeStr)) return;
        if (!Utils.checkCoupon(this, feeStr, couponStr)) return;
        if (mSelectedSale == null || mSelectedProduct == null) return;
        // The deposit amount sent comes from the selected sale object, the same source mOriTv was
        // set from when that sale was chosen.
        mFeeReq.saveCustomFee(this, feeStr, couponStr, mSelectedSale.getDepositAmount(),
                mSelectedSale.getActivityId(), mSelectedProduct.getProductType());
    }

    private class MyCallback extends FeeCallback {

        @Override
        public void onInitProductType(ProductList pojo) {
            // Replaces the product list; a null list would throw in the loop below.
            mProductList = pojo.getData();

            mProductNames = new ArrayList<>();
            for (ProductList.Product bean : mProductList) {
                mProductNames.add(bean.getProductName());
            }

            // The first product is selected automatically when the list is non-empty.
            if (mProductList.isEmpty()) return;
            mSelectedProduct = mProductList.get(0);
            mProductTv.setText(mSelectedProduct.getProductName());
            mFeeReq.getProductSales(CustomFeeActivity.this, mSelectedProduct.getProductType());
        }

        @Override
        public void onGetProductSales(SaleList pojo) {
            mSaleList = pojo.getData();
            // On an empty list the sale names, the sale text and mSelectedSale are cleared.
            if (mSaleList.size() == 0) {
                mSaleNames = new ArrayList<>();
                mSelectedSale = null;
                mSaleTv.setText("");
                mOriTv.setText("");
                T.showNormalShort(CustomFeeActivity.this, "未找到优惠政策");
                return;
            }

            mSaleNames = new ArrayList<>();
            for (SaleList.Sale bean : mSaleList) {
                mSaleNames.add(bean.getPolicyName());
            }

            // As with products, the first sale is selected and its custom fee requested.
            mSelectedSale = mSaleList.get(0);
            mSaleTv.setText(mSelectedSale.getPolicyName());
            mOriTv.setText(mSelectedSale.getDepositAmount());
            mFeeReq.getProductCustomFee(CustomFeeActivity.this, mSelectedSale.getActivityId());
        }

        @Override
        public void onGetProductCustomFee(boolean canModify, CustomFee pojo) {
            // When modifying is not allowed the inputs keep their current text, which may come
            // from a previously selected sale.
            if (canModify) {
                mCustomFeeEt.setText(pojo.getDepositAmount());
                mCustomCouponEt.setText(pojo.getFirstdeAmount());
            }
        }

        @Override
        public void onSaveCustomFee(boolean success, String errorMsg) {
            // The message is shown for both outcomes; success is not checked here.
            T.showNormalShort(CustomFeeActivity.this, errorMsg);
        }
    }
}
