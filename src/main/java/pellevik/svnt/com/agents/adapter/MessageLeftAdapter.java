/*
 * Lists business contacts, showing name, phone, remark and address for each Business in the
 * inherited list.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.Business;
import pellevik.svnt.com.agents.utils.RxRegTool;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.util.List;

public class MessageLeftAdapter extends CustomAdapter {

    public MessageLeftAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        TextView tv_title = CustomViewHolder.get(convertView, R.id.message_title);
        TextView tv_phone = CustomViewHolder.get(convertView, R.id.message_phone);
        TextView tv_remark = CustomViewHolder.get(convertView, R.id.message_remark);
        TextView tv_address = CustomViewHolder.get(convertView, R.id.message_address);

        Business business = (Business) list.get(position);

        // Null entries are skipped and leave the row's views as they are.
        if (business != null) {

            tv_title.setText(business.getName());
            // The telephone passes through RxRegTool.settingPhone before it is displayed.
            tv_phone.setText(RxRegTool.settingPhone(business.getTelephone()));
            // Parentheses are added around the remark, so a null remark shows as "(null)" through
            // string concatenation.
            tv_remark.setText("(" + business.getRemark() + ")");
            tv_address.setText(business.getAddress());
        }
        return convertView;
    }

}
