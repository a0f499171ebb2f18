/*
 * Middle page of the home screen, showing two line charts and a button that opens MoreActivity.
 * init finds the charts and sets up the click handler. The chart data is filled only the first
 * time the page becomes visible, using the inherited isFirst flag, so switching back to the page
 * does not load it again.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.ui.MoreActivity;
import pellevik.svnt.com.agents.utils.ChartUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 首页中间的界面
 */

public class HomeCenterFragment extends BaseFragment {
    private LineChart lineChartHead;
    private LineChart lineChartBottom;
    private Context context;

    @Override
    public void setUserVisibleHint(boolean v) {
        super.setUserVisibleHint(v);
        if (v) {
            if (isFirst) {//设置首次展示的标志，保证当页面切换时不重新加载数据
                isFirst = false;
                // Uses the context and both charts that initWidget sets.
                ChartUtils.setHomeChart(context, lineChartHead, lineChartBottom);
            }
        }
    }

    @Override
    protected void init(View rootView) {
        initWidget();
    }

    private void initWidget() {
        context = getContext();
        lineChartHead = (LineChart) rootView.findViewById(R.id.chart);
        lineChartBottom = (LineChart) rootView.findViewById(R.id.chart2);

        // Tapping the message view starts MoreActivity from the fragment's context.
        rootView.findViewById(R.id.home_right_message)
                .setOnClickListener(v -> context.startActivity(new Intent(context, MoreActivity.class)));
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_center, null);
    }
}
