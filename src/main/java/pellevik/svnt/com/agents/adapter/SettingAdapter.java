/*
 * Lists settings entries, writing each item's string form into the row title.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.util.List;

public class SettingAdapter extends CustomAdapter {

    public SettingAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        TextView tv_title = CustomViewHolder.get(convertView, R.id.tv_title);

        // Concatenating with "" turns any item into text, so a null item shows as "null" instead
        // of throwing.
        tv_title.setText("" + list.get(position));

        return convertView;
    }

}
