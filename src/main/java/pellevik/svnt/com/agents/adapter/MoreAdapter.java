/*
 * Shows per-channel statistics: the channel name, the new-merchant count and the transaction
 * amount, with a percentage change and an up or down arrow for each of the two figures. The values
 * arrive as strings from each Channel in the inherited list. Only the two change values are
 * parsed, to floats, to pick the arrow and format the percentage.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.Channel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class MoreAdapter extends CustomAdapter {

    public MoreAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        TextView tv_name = CustomViewHolder.get(convertView, R.id.tv_name);   // 获取控件
        TextView tv_merchant = CustomViewHolder.get(convertView, R.id.tv_merchant);
        TextView tv_merchant_percent = CustomViewHolder.get(convertView, R.id.tv_merchant_percent);
        ImageView iv_merchant_up_or_down = CustomViewHolder.get(convertView, R.id.iv_merchant_up_or_down);

        TextView tv_transaction = CustomViewHolder.get(convertView, R.id.tv_transaction);
        TextView tv_transaction_percent = CustomViewHolder.get(convertView, R.id.tv_transaction_percent);
        ImageView iv_transaction_up_or_down = CustomViewHolder.get(convertView, R.id.iv_transaction_up_or_down);

        Channel channel = (Channel) list.get(position);

        if (channel != null) {

            tv_merchant.setText(channel.getXzshs());
            tv_transaction.setText(channel.getJyje());

            // The change string must parse as a float, or NumberFormatException is thrown before
            // the row finishes binding.
            float xzshhb = Float.parseFloat(channel.getXzshhb());
            // Only a strictly positive change shows the up arrow; zero and negative values both
            // show the down arrow.
            if (xzshhb > 0) {
                iv_merchant_up_or_down.setImageResource(R.mipmap.arrow_up);
            } else {
                iv_merchant_up_or_down.setImageResource(R.mipmap.arrow_bottom);
            }

            DecimalFormat df = new DecimalFormat("0.00");

            // The arrow carries the sign, so the text shows only the magnitude to two decimals:
            // for example, -3.456 becomes "3.46%" and 0 becomes "0.00%".
            tv_merchant_percent.setText(df.format(Math.abs(xzshhb)) + "%");

            // Uses the same parse, arrow and formatting rules as the merchant change above,
            // applied to the transaction change.
            float jyjehb = Float.parseFloat(channel.getJyjehb());
            if (jyjehb > 0) {
                iv_transaction_up_or_down.setImageResource(R.mipmap.arrow_up);
            } else {
                iv_transaction_up_or_down.setImageResource(R.mipmap.arrow_bottom);
            }
            tv_transaction_percent.setText(df.format(Math.abs(jyjehb)) + "%");


            // The name is set last, so a parse failure above leaves this row's name unset.
            tv_name.setText(channel.getInstname());

        }


        return convertView;
    }

}
