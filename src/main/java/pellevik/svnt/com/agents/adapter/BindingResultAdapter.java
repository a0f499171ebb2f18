/*
 * Shows the outcome of binding terminals, one row per MerchantTerminalResult. Each row gets a
 * success or failure mark, icon and text color, then the terminal serial and the server message.
 * All rows use the single item type 0.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.MerchantTerminalResult;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BindingResultAdapter extends BaseMultiItemQuickAdapter<MerchantTerminalResult, BaseViewHolder> {

    public BindingResultAdapter(@Nullable List data) {
        super(data);
        // Only type 0 is registered, so each item must report type 0 for this layout to be used.
        addItemType(0, R.layout.binding_result_item);
    }



    @Override
    protected void convert(BaseViewHolder helper, MerchantTerminalResult merchantTerminalResult) {

        // Only the exact string "success" counts as success. Any other value, including a
        // different letter case, takes the failure branch, and a null status throws.
        if (merchantTerminalResult.getStatus().equals("success")) {
            helper.setText(R.id.tv_binding_result_mark, "成功");
            helper.setTextColor(R.id.tv_binding_result_mark, Color.parseColor("#F44242"));
            helper.setImageResource(R.id.iv_binding_result, R.drawable.binding_result_success);
        } else {
            helper.setText(R.id.tv_binding_result_mark, "失败");
            helper.setTextColor(R.id.tv_binding_result_mark, Color.parseColor("#434343"));
            helper.setImageResource(R.id.iv_binding_result, R.drawable.binding_result_failed);
        }

        helper.setText(R.id.tv_binding_result_sn, merchantTerminalResult.getSno());
        helper.setText(R.id.tv_binding_result_message, merchantTerminalResult.getMessage());

    }
}
