/*
 * Shows a numbered list of feedback entries, with each entry's content as the title and its reply
 * below it.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.FeedBack;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.util.List;

public class FeedBackAdapter extends CustomAdapter {

    public FeedBackAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        TextView tv_title = CustomViewHolder.get(convertView, R.id.tv_title);
        TextView tv_content = CustomViewHolder.get(convertView, R.id.tv_content);

        // Items in the inherited list must be FeedBack objects, or this cast throws.
        FeedBack feedBack = (FeedBack) list.get(position);
        // Numbering starts at one, so position 0 shows "1." before the content.
        tv_title.setText((position + 1) + "." +feedBack.getContent());
        // The four leading spaces indent the reply under its title.
        tv_content.setText("    "+feedBack.getReply());

        return convertView;
    }

}
