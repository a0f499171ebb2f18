/*
 * Returns each row view unchanged without binding any item data, so rows show only their layout's
 * static content.
 */
package pellevik.svnt.com.agents.adapter;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;

import java.util.List;

public class QuestionAdapter extends CustomAdapter {

    public QuestionAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View getViewHolder(int position, View convertView) {
        return convertView;
    }

}
