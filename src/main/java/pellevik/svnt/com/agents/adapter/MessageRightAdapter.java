/*
 * Lists messages with a title, a description and an unread marker, reading Message items from the
 * inherited list.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.Message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.util.List;

public class MessageRightAdapter extends CustomAdapter {

    public MessageRightAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        TextView tv_title = CustomViewHolder.get(convertView, R.id.message_title);
        TextView tv_content = CustomViewHolder.get(convertView, R.id.message_content);
        ImageView iv_isSee = CustomViewHolder.get(convertView, R.id.iv_unReadMessage);


        Message message = (Message) list.get(position);

        if (message != null) {

            tv_title.setText(message.getTitle());
            tv_content.setText(message.getDes());
            // A status of exactly "1" hides the unread icon, and any other value shows it. The
            // status must be non-null or equals throws. Both branches set visibility, so a
            // recycled row never keeps the previous row's marker.
            if (message.getStatus().equals("1")) {

                iv_isSee.setVisibility(View.GONE);

            } else {
                iv_isSee.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

}
