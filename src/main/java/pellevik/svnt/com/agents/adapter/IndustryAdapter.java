/*
 * Lists industry choices, showing each TypeModel's dvalue text in the row label.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.TypeModel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.util.List;

public class IndustryAdapter extends CustomAdapter {

    public IndustryAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {

        TextView tv_label = CustomViewHolder.get(convertView, R.id.tv_label);

        // Items in the inherited list must be TypeModel objects, or this cast throws.
        TypeModel industry = (TypeModel) list.get(position);
        tv_label.setText(industry.getDvalue());
        return convertView;
    }

}
