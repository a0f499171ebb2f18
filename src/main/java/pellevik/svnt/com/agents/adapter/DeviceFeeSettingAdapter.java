/*
 * Lists device serial strings, one per listitem_device_fee_setting row, writing each string into
 * its tv_device_sn field.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class DeviceFeeSettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ArrayList<String> mData;

    public DeviceFeeSettingAdapter(@Nullable ArrayList<String> data) {
        super(R.layout.listitem_device_fee_setting, data);
        // Keeps a reference to the same list that was handed to the base adapter.
        mData = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_device_sn, item);
    }
}
