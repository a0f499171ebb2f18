/*
 * Fills a grid of icon-and-label cells from two parallel lists. The inherited list supplies the
 * label strings, and listUrl supplies drawable resource ids at the same positions.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.util.List;

public class GridViewAdapter extends CustomAdapter {
    private List<Integer> listUrl;

    public GridViewAdapter(Context context, List list, List<Integer> listUrl, int layoutId) {
        super(context, list, layoutId);
        this.listUrl = listUrl;
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        ImageView imageView = CustomViewHolder.get(convertView, R.id.home_gridview_iv);   // 获取控件
        TextView textView = CustomViewHolder.get(convertView, R.id.home_gridview_tv);   // 获取控件

        // Both lists are read at the same index. listUrl must therefore be at least as long as the
        // label list, and every label must be a String.
        textView.setText((String) list.get(position));   // 设置名称
        imageView.setImageResource(listUrl.get(position));   // 设置图片

        return convertView;

    }

    @Override
    public Object getItem(int position) {
        // Returns the label string for the position, not the image id.
        return list.get(position);
    }

}
