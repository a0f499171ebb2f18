/*
 * Renders fee records, showing product type, service fee, policy name and update time in each row.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.fee.FeeRecord;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartevik.corelib.utils.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FeeRecordAdapter extends BaseQuickAdapter<FeeRecord, BaseViewHolder> {
    private ArrayList<FeeRecord> mData;

    public FeeRecordAdapter(@Nullable ArrayList<FeeRecord> data) {
        super(R.layout.listitem_fee_record, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeRecord item) {
        helper.setText(R.id.tv_fee_record_product, item.getProductType());
        // When a voucher amount is present, it is appended to the fee after the label "返券金额：".
        // Otherwise the fee is shown alone.
        if (TextUtils.isEmpty(item.getFirstdeAmount())) {
            helper.setText(R.id.tv_fee_record_fee, item.getServiceFee());
        } else {
            helper.setText(R.id.tv_fee_record_fee, item.getServiceFee() + ", 返券金额：" + item.getFirstdeAmount());
        }

        helper.setText(R.id.tv_fee_record_sale, item.getPolicyName());
        // updateDate must be a numeric string of epoch milliseconds; a non-numeric value throws
        // NumberFormatException. A new formatter is built for each row and uses the device's
        // default time zone.
        helper.setText(R.id.tv_fee_record_time,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(item.getUpdateDate())));
    }
}
