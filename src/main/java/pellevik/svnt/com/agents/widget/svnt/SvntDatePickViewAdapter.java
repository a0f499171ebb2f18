/*
 * Binds each DateBean of the picker's 42-cell grid to a day label, choosing the text color and
 * background from the bean's flags. The two refreshDate overloads replace the list and the today
 * limit and trigger a redraw.
 */
package pellevik.svnt.com.agents.widget.svnt;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListViewSvnt.CustomViewHolder;

import java.util.List;

public class SvntDatePickViewAdapter extends CustomAdapter {

	/**
	 * Highest day not greyed as future while isNowMoney is true.
	 */
	private int nowDay;
	/**
	 * Starts true, so the grid built through the constructor greys days after nowDay.
	 */
	private boolean isNowMoney = true;

	public SvntDatePickViewAdapter(Context context, List sourceList, int layoutId, int nowDay) {
		super(context, sourceList, layoutId);
		this.nowDay = nowDay;

	}

	@Override
	public View getViewHolder(int position, View convertView) {
		TextView tvDay = (TextView) CustomViewHolder.get(convertView, R.id.tv_day_item);
		DateBean dateBean = (DateBean) list.get(position);
		// The future check comes first, so it also greys any padding cell numbered above nowDay.
		// Otherwise out-of-month cells are grey and the rest are black.
		if (isNowMoney && dateBean.getDay() > nowDay) {
			tvDay.setTextColor(context.getResources().getColor(R.color.gray));
		} else {
			if (dateBean.isIslastMonthDay()) {
				tvDay.setTextColor(context.getResources().getColor(R.color.gray));
			} else {
				tvDay.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
		if (dateBean.isChecked()) {
			tvDay.setBackgroundColor(context.getResources().getColor(R.color.red));
		} else {
			tvDay.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		tvDay.setText("" + (dateBean.getDay()));

		return convertView;
	}

	public void refreshDate(List<DateBean> list) {
		this.list = list;
		// Months other than the current one have no future days, so the limit is lifted.
		nowDay = 31;
		this.isNowMoney = false;
		this.notifyDataSetChanged();
	}

	public void refreshDate(List<DateBean> list, int day) {
		this.list = list;
		nowDay = day;
		this.isNowMoney = true;
		this.notifyDataSetChanged();
	}

	public int getMaxDay() {
		return nowDay;
	}
}
