/*
 * Shows both line charts for a single channel, using the "id" and "type" extras that MoreActivity
 * puts on its item-click intent. A type of "m" draws monthly data for the current year and month.
 * Any other type draws daily data for the current date. If either extra is missing, the charts are
 * left empty.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.utils.ChartUtils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.gartevik.corelib.base.BaseActivity;

import java.util.Calendar;

public class MoreChannelActivity extends BaseActivity {
    private Context context;

    //图表
    private LineChart lineChartHead;
    private LineChart lineChartBottom;

    @Override
    protected void initWidget() {
        initChart();
    }


    private void initChart() {
        context = this;
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("详情");
        lineChartHead = (LineChart) findViewById(R.id.chart);
        lineChartHead.setBackgroundColor(getResources().getColor(R.color.white));
        lineChartBottom = (LineChart) findViewById(R.id.chart2);
        lineChartBottom.setBackgroundColor(getResources().getColor(R.color.white));

        // Both extras are Strings; MoreActivity fills "id" from the row's institution id and
        // "type" from its current period.
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");

        if (id != null && type != null) {
            Calendar calendar = Calendar.getInstance();
            if (type.equals("m")) {
                ChartUtils.setChart(context, lineChartHead, lineChartBottom, id, "m", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));

            } else {
                // The daily key adds the day of the month with no padding: month index 2, day 7
                // gives "…-3-7".
                ChartUtils.setChart(context, lineChartHead, lineChartBottom, id, "d", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));

            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_more_channel;
    }
}
