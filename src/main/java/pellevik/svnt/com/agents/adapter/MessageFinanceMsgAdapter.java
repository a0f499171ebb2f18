/*
 * Shows finance messages, each row with a title, a body and a formatted creation time, read from
 * FinanceMsg.DatasBean items in the inherited list.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.FinanceMsg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;
import com.gartevik.corelib.utils.DateUtils;

import java.util.List;

public class MessageFinanceMsgAdapter extends CustomAdapter {

    public MessageFinanceMsgAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        TextView tv_title = CustomViewHolder.get(convertView, R.id.message_title);
        TextView tv_content = CustomViewHolder.get(convertView, R.id.message_content);
        TextView tv_time = CustomViewHolder.get(convertView, R.id.message_time);

        FinanceMsg.DatasBean bean = (FinanceMsg.DatasBean) list.get(position);

        // A null entry skips all binding, so the row keeps whatever text its views already hold.
        if (bean != null) {

            tv_title.setText(bean.getTitle());
            tv_content.setText(bean.getMessage());
            // On a parse failure the time text is cleared, and the title and content stay set.
            try {
                // The date and time strings are joined and parsed as one yyyyMMddHHmmss value, so
                // an 8-digit date plus a 6-digit time make the 14 digits. The result is then
                // reformatted as year, month, day, hour and minute with Chinese unit characters.
                tv_time.setText(DateUtils.Date2String(DateUtils.String2Date(bean.getCreateDate()+bean.getCreateTime(), "yyyyMMddHHmmss"), "yyyy年MM月dd日 HH:mm"));
            } catch (Exception e) {
                tv_time.setText("");
                e.printStackTrace();
            }

        }
        return convertView;
    }

}
