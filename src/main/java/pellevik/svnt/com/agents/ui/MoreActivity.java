/*
 * Shows a channel list and a pair of line charts, toggled by two header tabs. initWidget wires the
 * views, fetches the channel list for the current period in time, and builds the adapter, the
 * item-click route to MoreChannelActivity and the search names from the result. The right title
 * icon opens the date dialog on the chart tab or the period popup on the list tab. A pick in the
 * popup refetches the list with the new period. Date picks come back as EventBus "date-selected"
 * messages that redraw the charts. The EventBus registration made in findView is undone in
 * onDestroy.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.MoreAdapter;
import pellevik.svnt.com.agents.bean.Channel;
import pellevik.svnt.com.agents.bean.EventMessage;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.utils.ChartUtils;
import pellevik.svnt.com.agents.widget.AutoSearchEditText;
import pellevik.svnt.com.agents.widget.svnt.SvntDatePickDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartevik.corelib.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp.svnt.com.okhttputils.SuccessInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreActivity extends BaseActivity {
    /**
     * Set in initChart and passed to every ChartUtils.setChart call, including the ones from
     * eventBack.
     */
    private Context context;

    //图表
    private LineChart lineChartHead;
    private LineChart lineChartBottom;

    /*
     * 切换列表或者图标的判断
     * */
    private int position = 1;

    private PullToRefreshListView pullToRefreshListView;
    private MoreAdapter adapter;
    private List<Channel> channelList;
    private AutoSearchEditText editText;
    private SvntDatePickDialog alertDialog;
    /**
     * Holds the rows matching the search text, so the click handler installed by the watcher can
     * map a click to the filtered rows rather than to channelList.
     */
    private List<Channel> changedChannelList = new ArrayList<>();
    /**
     * True after the left tab is tapped, false after the right one; it decides whether the title
     * icon opens the date dialog or the period popup.
     */
    private boolean isLeft = true;
    private PopupWindow popupWindow;
    /**
     * Period code sent with each list request and forwarded as the "type" extra: "d", "w" or "m",
     * set by the popup's radio buttons.
     */
    private String time = "d";

    @Override
    public void initWidget() {
        // findView has to run first: it assigns editText, which the fetch callback uses, and
        // registers for the EventBus date events.
        findView();
        // The popup must exist before the icon listener below can show it.
        initPopupWindow();
        alertDialog = new SvntDatePickDialog(MoreActivity.this, R.style.ruleDialog);
        final ImageView imageView = (ImageView) findViewById(R.id.iv_title_right);
        imageView.setOnClickListener(v -> {
            if (isLeft) {
                alertDialog.show();
            } else {
                popupWindow.showAsDropDown(imageView, 0, 10, Gravity.BOTTOM);
            }
        });

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
        // With the mode set to DISABLED, pull gestures do not trigger refreshes, so the list
        // changes only through the fetches in this class.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        CusRequest.getInstance().getChannelList(this, time, new SuccessInterface() {
            @Override
            public void Success(String result) {
                if (result != null) {
                    // The callback rebuilds everything from the parsed rows; a null result leaves
                    // the previous list and adapter in place.
                    channelList = JSON.parseArray(result, Channel.class);
                    adapter = new MoreAdapter(MoreActivity.this, channelList, R.layout.activity_more_item);
                    pullToRefreshListView.setAdapter(adapter);
                    pullToRefreshListView.setOnItemClickListener((parent, view, position, id) -> {
                        Intent intent = new Intent(MoreActivity.this, MoreChannelActivity.class);
                        // Click positions are one past the row index, so position 1 opens the row
                        // at channelList index 0.
                        intent.putExtra("id", channelList.get(position - 1).getInstitutionid());
                        intent.putExtra("type", time);
                        startActivity(intent);
                    });

                    // The names of every row, in list order, become the suggestions for the search
                    // box.
                    String[] sps = new String[channelList.size()];
                    for (int i = 0; i < channelList.size(); i++) {
                        sps[i] = channelList.get(i).getInstname();
                    }
                    editText.setSearchList(MoreActivity.this, sps);
                    editText.addTextChangedListener(new mTextWatcher());
                }
            }
        });
        // Runs right after the request is issued, so the charts are drawn without waiting for the
        // channel list.
        initChart();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.p_more_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_id);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // A checked id other than the three listed leaves time unchanged and the popup
                // open, but the list is still refetched below.
                switch (checkId) {
                    case R.id.radio_today:
                        time = "d";
                        popupWindow.dismiss();
                        break;
                    case R.id.radio_week:
                        time = "w";
                        popupWindow.dismiss();
                        break;
                    case R.id.radio_month:
                        time = "m";
                        popupWindow.dismiss();
                        break;
                }
                // Does the same rebuild as the callback in initWidget, now with the newly chosen
                // period.
                CusRequest.getInstance().getChannelList(MoreActivity.this, time, new SuccessInterface() {
                    @Override
                    public void Success(String result) {

                        if (result != null) {
                            channelList = JSON.parseArray(result, Channel.class);
                            adapter = new MoreAdapter(MoreActivity.this, channelList, R.layout.activity_more_item);
                            pullToRefreshListView.setAdapter(adapter);
                            pullToRefreshListView.setOnItemClickListener((parent, view, position, id) -> {
                                Intent intent = new Intent(MoreActivity.this, MoreChannelActivity.class);
                                intent.putExtra("id", channelList.get(position - 1).getInstitutionid());
                                intent.putExtra("type", time);
                                startActivity(intent);
                            });

                            String[] sps = new String[channelList.size()];
                            for (int i = 0; i < channelList.size(); i++) {
                                sps[i] = channelList.get(i).getInstname();
                            }
                            editText.setSearchList(MoreActivity.this, sps);
                            editText.addTextChangedListener(new mTextWatcher());
                        }
                    }
                });
            }
        });
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        // With a background set, focus on and outside touches allowed, a tap outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);

    }

    private void findView() {
        // Paired with the unregister in onDestroy; eventBack only receives messages while this
        // screen is registered.
        EventBus.getDefault().register(this);

        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ImageView iv = (ImageView) findViewById(R.id.iv_title_right);
        iv.setImageResource(R.mipmap.calendar);
        findViewById(R.id.iv_title_right).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.tv_title_id)).setText("更多");

        final TextView tv_left = (TextView) findViewById(R.id.more_title_left);
        final TextView tv_right = (TextView) findViewById(R.id.more_title_right);
        final TextView view_left = (TextView) findViewById(R.id.more_title_left_view);
        final TextView view_right = (TextView) findViewById(R.id.more_title_right_view);


        tv_left.setOnClickListener(v -> {
            view_right.setVisibility(View.GONE);
            view_left.setVisibility(View.VISIBLE);
            tv_left.setTextColor(getResources().getColor(R.color.red));
            tv_right.setTextColor(getResources().getColor(R.color.more_text_color));
            // Left tab selects the charts; isLeft then makes the title icon open the date dialog.
            position = 0;
            setVisibility(position);
            isLeft = true;
        });
        tv_right.setOnClickListener(v -> {
            view_left.setVisibility(View.GONE);
            view_right.setVisibility(View.VISIBLE);
            tv_left.setTextColor(getResources().getColor(R.color.more_text_color));
            tv_right.setTextColor(getResources().getColor(R.color.red));
            // Right tab selects the list; the title icon then opens the period popup.
            position = 1;
            setVisibility(position);
            isLeft = false;
        });

        editText = (AutoSearchEditText) findViewById(R.id.auto_text);
    }

    private void initChart() {
        context = this;
        lineChartHead = (LineChart) findViewById(R.id.chart);
        lineChartHead.setBackgroundColor(getResources().getColor(R.color.white));
        lineChartHead.setOnClickListener(v -> lineChartHead.getViewPortHandler().getMatrixTouch().postScale(1f, 1f));

        lineChartBottom = (LineChart) findViewById(R.id.chart2);
        lineChartBottom.setBackgroundColor(getResources().getColor(R.color.white));
        Calendar calendar = Calendar.getInstance();
        // The first drawing uses monthly mode for the current month, with no channel id.
        // Calendar.MONTH counts from 0, so month index 2 gives the suffix "-3", with no zero
        // padding.
        ChartUtils.setChart(context, lineChartHead, lineChartBottom, null, "m", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
    }

    /**
     * Only 0 selects the chart; every other value, including the initial 1, selects the list.
     */
    private void setVisibility(int a) {
        if (0 == a) {
            findViewById(R.id.include_chart).setVisibility(View.VISIBLE);
            findViewById(R.id.include_list).setVisibility(View.GONE);
        } else {
            findViewById(R.id.include_chart).setVisibility(View.GONE);
            findViewById(R.id.include_list).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only "date-selected" messages act; an empty message is ignored, otherwise its interval and
     * date text redraw both charts with no channel id.
     */
    @Subscribe
    public void eventBack(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case "date-selected": {
                if (!eventMessage.getMessage().equals("")) {
                    ChartUtils.setChart(context, lineChartHead, lineChartBottom, null, eventMessage.getInterval(), eventMessage.getMessage());
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_more;
    }

    /**
     * Filters the list as the search text changes; only onTextChanged does work.
     */
    private class mTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String content = charSequence.toString();
            // Before the first fetch returns there is no adapter or list, so typing does nothing
            // yet.
            if (adapter == null) {
                return;
            }
            // Empty text shows the full channelList again, and clicks read it again.
            if (content.equals("")) {
                adapter.setList(channelList);
                changedChannelList = new ArrayList<>(channelList);

            } else {
                changedChannelList.clear();
                changedChannelList = null;
                changedChannelList = new ArrayList<>();
                // Matching is by whole-name equality, not by substring: "Ab" does not match a row
                // named "Abc". Several rows with the same name all match.
                for (int j = 0; j < channelList.size(); j++) {
                    if (content.equals(channelList.get(j).getInstname())) {
                        changedChannelList.add(channelList.get(j));
                    }
                }
                // Typing text swaps the click handler for one that reads the filtered rows;
                // clearing the text later keeps this handler, which then reads the full copy made
                // above.
                adapter.setList(changedChannelList);
                pullToRefreshListView.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(MoreActivity.this, MoreChannelActivity.class);
                    // If the click position is past the filtered rows, the intent goes out without
                    // an "id". MoreChannelActivity then draws nothing, because it needs both "id"
                    // and "type".
                    if (changedChannelList != null&&changedChannelList.size()>=position) {
                        intent.putExtra("id", changedChannelList.get(position - 1).getInstitutionid());
                    }
                    intent.putExtra("type", time);
                    startActivity(intent);
                });
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
