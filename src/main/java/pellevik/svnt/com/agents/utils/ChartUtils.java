/*
 * Fetches chart data through CusRequest and draws it on MPAndroidChart line charts. setHomeChart
 * and setChart each parse the response's "shfx" and "jyfx" JSON arrays into static lists, set the
 * shared point count number, build one date label per shfx entry, then call a generate method
 * twice: once for a chart of shfx counts and once for a chart of jyfx amounts. The generate
 * methods read the static lists and number directly, so both must be set before they run. The two
 * generate methods share the axis, colour, drag and legend setup, and differ in which fields they
 * plot and whether a hidden peak point is added.
 */
package pellevik.svnt.com.agents.utils;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.ChartBean;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.ui.fragment.MyXFormatter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import okhttp.svnt.com.okhttputils.SuccessInterface;

public class ChartUtils {

    /**
     * Filled from the latest response and read by both generate methods; shfxList also supplies
     * the x-axis dates. Each accepted response replaces the lists, so both charts drawn from one
     * response read the same data.
     */
    private static List<ChartBean.ShfxBean> shfxList;
    private static List<ChartBean.JyfxBean> jyfxList;
    private static List<ChartBean.TradeBean> tradeList;
    private static List<ChartBean.MerchBean> merchList;
    /**
     * Points plotted per series and the loop bound for indexing both lists. It starts at 7 and is
     * reset to the shfx array size on each accepted response.
     */
    private static  int number = 7;

    /**
     * Loads the home-page data and draws two charts from it. The context is cast to Activity, so
     * it must be one. Nothing is drawn when the response is null or either key is missing.
     */
    public static void setHomeChart(final Context context,final LineChart shfxLineChart,final LineChart jyfxLineChart){
        CusRequest.getInstance().getHomeChartData((Activity) context, new SuccessInterface() {
            @Override
            public void Success(String responseString) {
                if (responseString!=null){
                    JSONObject object = JSON.parseObject(responseString);
                    String shfxStr = object.getString("shfx");
                    String jyfxStr = object.getString("jyfx");
                    // An empty array "[]" passes this check. number then becomes 0, the loops add
                    // no entries, and each chart gets only its hidden peak point at 0.
                    if (shfxStr!=null&&jyfxStr!=null){
                        shfxList = JSON.parseArray(shfxStr, ChartBean.ShfxBean.class);
                        jyfxList = JSON.parseArray(jyfxStr, ChartBean.JyfxBean.class);
                        // Entry i of every series is drawn at x = i, so it lines up with date[i]
                        // through MyXFormatter.
                        String[] date = new String[shfxList.size()];
                        for (int i = 0; i < shfxList.size(); i++) {
                            date[i] = shfxList.get(i).getStatdate();
                        }
                        // The count comes from the shfx list alone. The jyfx loops index jyfxList
                        // up to the same count, so that array needs at least as many entries.
                        number = shfxList.size();
                        // Both charts share the date array. true selects the shfx count fields,
                        // false the jyfx amount fields.
                        generateDataLine(context,shfxLineChart,date,true);
                        generateDataLine(context,jyfxLineChart,date,false);
                    }
                }
            }
        });
    }

    /**
     * Same flow as setHomeChart, but the request is narrowed by tradeDate, merchNo and subMerchNo,
     * and drawing goes through generateDataLine2: xfchart gets the shfx data, txchart the jyfx
     * data.
     */
    public static void setChart(final Context context, final LineChart xfchart, final LineChart txchart,String tradeDate,String merchNo,String subMerchNo){

        CusRequest.getInstance().getChartData((Activity) context, tradeDate, merchNo,subMerchNo, new SuccessInterface() {
            @Override
            public void Success(String responseString) {
                if (responseString!=null){
                    JSONObject object = JSON.parseObject(responseString);
                    String shfxStr = object.getString("shfx");
                    String jyfxStr = object.getString("jyfx");
                    // The length > 2 test rejects strings of two characters or fewer, such as an
                    // empty array "[]", so an empty result leaves both charts untouched.
                    if (shfxStr!=null&&shfxStr.length()>2&&jyfxStr!=null&&jyfxStr.length()>2){
                        shfxList = JSON.parseArray(shfxStr, ChartBean.ShfxBean.class);
                        jyfxList = JSON.parseArray(jyfxStr, ChartBean.JyfxBean.class);
                        String[] date = new String[shfxList.size()];
                        for (int i = 0; i < shfxList.size(); i++) {
                            date[i] = shfxList.get(i).getStatdate();
                        }
                        number = shfxList.size();
                        generateDataLine2(context,xfchart,date,true);
                        generateDataLine2(context,txchart,date,false);
                    }
                }
            }
        });
    }

    /**
     * 折线图
     */
    private static void generateDataLine(Context context,LineChart chartView, String[] date,boolean sh) {
        /* 折线图数据*/
        LineData lineData;
        // Builds a red series and a green series, from the two shfx count fields when sh is true
        // or the two jyfx amount fields otherwise, plus one hidden point. Values go through
        // Float.parseFloat, so a null field throws NullPointerException and a non-numeric one
        // NumberFormatException.
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();

        ArrayList<Entry> values1 = new ArrayList<Entry>();
        float maxValue = 0;
        // maxValue tracks the peak over both series. reftSetMax stays true only while every value
        // is below 7, and then the left axis is pinned to 0–7. Example: values 3, 6, 9 clear the
        // flag and leave maxValue at 9.
        boolean reftSetMax = true;
        if (sh){
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(shfxList.get(i).getZyxzshs());
                if (y>=7){ //如果大于7重设坐标轴
                    reftSetMax = false;
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values1.add(new Entry(i, y));
            }
        }else {
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(jyfxList.get(i).getZyjyje());
                if (y>=7){ //如果大于7重设坐标轴
                    reftSetMax = false;
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values1.add(new Entry(i, y));
            }
        }

        // The legend is disabled at the end, so no label is needed. Highlighting and value text
        // are off, so taps mark nothing and points show no numbers.
        LineDataSet d1 = new LineDataSet(values1, null);
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(4.5f);
        d1.setHighLightColor(Color.rgb(240, 88, 85));
        d1.setHighlightEnabled(false);
        d1.setColor(Color.rgb(240, 88, 85));
        d1.setCircleColor(Color.rgb(240, 88, 85));
        d1.setDrawValues(false);

        // The second series uses the same x positions, 0 to number-1, and keeps updating the
        // running maxValue and reftSetMax.
        ArrayList<Entry> values2 = new ArrayList<Entry>();
        if (sh){
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(shfxList.get(i).getQdxzshs());
                if (y>=7){ //如果大于7重设坐标轴
                    reftSetMax = false;
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values2.add(new Entry(i, y));
            }
        }else {
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(jyfxList.get(i).getZdjyje());
                if (y>=7){ //如果大于7重设坐标轴
                    reftSetMax = false;
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values2.add(new Entry(i, y));
            }
        }
        LineDataSet d2 = new LineDataSet(values2, null);
        d2.setLineWidth(2.5f);
        d2.setCircleRadius(4.5f);
        d2.setHighLightColor(Color.rgb(67, 225, 162));
        d2.setHighlightEnabled(false);
        d2.setColor(Color.rgb(67, 225, 162));
        d2.setCircleColor(Color.rgb(67, 225, 162));
        d2.setDrawValues(false);

        sets.add(d1);
        sets.add(d2);

        //将大于7的值超出7的余数加到7的倍数上
        float newMax = maxValue%7==0?maxValue:(maxValue+7)-(int)(maxValue%7);
        if (!sh){
            // Amounts are instead rounded up in hundredths to a multiple of 0.07. Example:
            // maxValue 0.5 gives 100 × 0.5 = 50, 50 % 7 = 1 and 7 - 1 = 6, so newMax = 0.5 + 0.06
            // = 0.56, which is 8 × 0.07.
            newMax = (100*maxValue)%7==0?maxValue:maxValue+(float)((7-(int)((100*maxValue)%7))/100f);
        }
        ArrayList<Entry>inVisibleValues = new ArrayList<>();
        // The hidden data set draws nothing but stays in lineData, so the chart counts it when
        // computing the y range. This lifts the auto-scaled left-axis top to at least newMax.
        inVisibleValues.add(new Entry(0,newMax));

        LineDataSet d3 = new LineDataSet(inVisibleValues, null);
        d3.setLineWidth(2.5f);
        d3.setCircleRadius(4.5f);
        d3.setHighLightColor(Color.rgb(133,67,253));
        d3.setHighlightEnabled(false);
        d3.setColor(Color.rgb(133,67,253));
        d3.setCircleColor(Color.rgb(133,67,253));
        d3.setDrawValues(true);
        d3.setVisible(false);
        sets.add(d3);


        // 创建一个数据集的数据对象
        lineData = new LineData(sets);
        // 设置描述文本
        chartView.getDescription().setEnabled(false);
        // 是否绘制背景颜色。
        // 如果打开，将绘制由setGridBackgroundColor(int)定义的颜色。
        // 请注意，图表区域的背景默认总是被绘制
        chartView.setDrawGridBackground(false);

        //x坐标轴 start
        //设置x轴位置
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴网格线
        xAxis.setDrawGridLines(true);
        //x轴基线
        xAxis.setDrawAxisLine(false);
        // Grid lines stay enabled but use the transparent colour resource, so the x grid does not
        // show.
        xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        //设置x轴文字颜色
        xAxis.setTextColor(context.getResources().getColor(R.color.gray));
        //设置x周文字大小
        xAxis.setTextSize(8f);
        //数据格式化器
        xAxis.setValueFormatter(new MyXFormatter(date));

        //设置第一个点和最后一个点第一个点点在y轴右边
        xAxis.setXOffset(0f);
        //x坐标轴 end

        // ************ 左边Y轴 **************//

        YAxis leftAxis = chartView.getAxisLeft();
        //自动调整字在左边还是在右边
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Y轴网格线
        leftAxis.setDrawGridLines(true);
        // Y轴基线
        leftAxis.setDrawAxisLine(true);
        // 设置Y轴坐标个数
        leftAxis.setLabelCount(8, true);
        leftAxis.setG(newMax);
        leftAxis.setFloat(sh);
        //设置Y轴字颜色
        leftAxis.setTextColor(context.getResources().getColor(R.color.gray));
        //设置Y轴文字大小
        leftAxis.setTextSize(8f);
        // The left axis always starts at 0. Its top is computed from the data, hidden point
        // included, unless the branch below pins it.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setStartAtZero(true);
        // Example: a peak of 6 keeps the range at 0–7, so the eight forced labels read 0 to 7 in
        // steps of 1. Any value of 7 or more leaves the top to the data.
        if(reftSetMax) {
            leftAxis.setAxisMinimum(0);
            leftAxis.setAxisMaximum(7);
        }
        // ************ 右边Y轴 **************//

        YAxis rightAxis = chartView.getAxisRight();
        //自动调整字在左边还是在右边
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Y轴网格线
        rightAxis.setDrawGridLines(false);
        // Y轴基线
        rightAxis.setDrawAxisLine(true);
        // 设置Y轴坐标个数
        rightAxis.setLabelCount(8, false);
        //设置Y轴字颜色
        rightAxis.setTextColor(context.getResources().getColor(R.color.gray));
        //设置Y轴文字大小
        rightAxis.setTextSize(8f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setStartAtZero(true);
        rightAxis.setAxisMinimum(0);
        // The right axis is fixed at 0–7, and its formatter returns "0" for every label, drawn in
        // a transparent colour, so it shows no numbers.
        rightAxis.setAxisMaximum(7);   //右边Y轴固定坐标
        rightAxis.setTextColor(Color.TRANSPARENT); //隐藏右边Y轴文字
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "0";
            }
        });

        // 为图表设置这些数据
        chartView.setData(lineData);
        // Plots the data with a 750 ms animation along x.
        chartView.animateX(750);

        // 隐藏左右y轴基线
        chartView.getAxisLeft().setDrawAxisLine(false);
        // Both axis lines were enabled during axis setup; these calls switch them off again, so
        // neither is drawn.
        chartView.getAxisRight().setDrawAxisLine(false);
        //缩放
        chartView.zoom(0f, 1f, 0f, 0f);

        //左右滑动
        chartView.setDragEnabled(true);
        // Dragging stays on while zoom gestures are off. With at most 7 x positions visible at
        // once (set below), points beyond the seventh are reached by dragging.
        chartView.setScaleEnabled(false); //屏蔽缩放效果

        //没有数据时显示的文字
        chartView.setNoDataText("");
        //没有数据时显示文字的颜色
        chartView.setNoDataTextColor(context.getResources().getColor(R.color.black));

        //一个屏幕最多显示的 item 数量
        chartView.setVisibleXRangeMaximum(7);

        //隐藏下方示例标签
        chartView.getLegend().setEnabled(false);
    }


    /**
     * 折线图
     */
    private static void generateDataLine2(Context context,LineChart chartView, String[] date,boolean shfx) {
        /* 折线图数据*/
        LineData lineData;
        // Uses the same layout as generateDataLine. With shfx it draws two count series, with no
        // hidden point and no rounding. Otherwise it draws four amount series (red, green, blue,
        // purple) plus the hidden rounded peak.
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();

        // Red values1 comes from getXzshs or getXfjyje, and green values2 from getHyshs or
        // getWxjyje, depending on shfx.
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        float maxValue = 0;
        boolean reftSetMax = true;
        if (shfx){
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(shfxList.get(i).getXzshs());
                if (y>0) {
                    if (y >= 7) { //如果大于7重设坐标轴
                        reftSetMax = false;
                    }
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values1.add(new Entry(i, y));
            }
        }else {
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(jyfxList.get(i).getXfjyje());
                if (y > 0) {
                    if (y >= 7) { //如果大于7重设坐标轴
                        reftSetMax = false;
                    }
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values1.add(new Entry(i, y));
            }
        }

        LineDataSet d1 = new LineDataSet(values1, null);
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(4.5f);
        d1.setHighLightColor(Color.rgb(240, 88, 85));
        d1.setHighlightEnabled(false);
        d1.setColor(Color.rgb(240, 88, 85));
        d1.setCircleColor(Color.rgb(240, 88, 85));
        d1.setDrawValues(false);

        ArrayList<Entry> values2 = new ArrayList<Entry>();
        if (shfx){
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(shfxList.get(i).getHyshs());
                if (y>0) {
                    if (y >= 7) { //如果大于7重设坐标轴
                        reftSetMax = false;
                    }
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values2.add(new Entry(i, y));
            }
        }else {
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(jyfxList.get(i).getWxjyje());
                if (y>0) {
                    if (y >= 7) { //如果大于7重设坐标轴
                        reftSetMax = false;
                    }
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values2.add(new Entry(i, y));
            }
        }
        LineDataSet d2 = new LineDataSet(values2, null);
        d2.setLineWidth(2.5f);
        d2.setCircleRadius(4.5f);
        d2.setHighLightColor(Color.rgb(67, 225, 162));
        d2.setHighlightEnabled(false);
        d2.setColor(Color.rgb(67, 225, 162));
        d2.setCircleColor(Color.rgb(67, 225, 162));
        d2.setDrawValues(false);

        sets.add(d1);
        sets.add(d2);


        // Only amount charts get the blue getJfbjyje series, the purple getYljyje series and the
        // hidden peak point. These still update maxValue and reftSetMax.
        if (!shfx) {

            ArrayList<Entry> values3 = new ArrayList<Entry>();
            for (int i = 0; i < number; i++) {

                float y = Float.parseFloat(jyfxList.get(i).getJfbjyje());
                if (y>0) {
                    if (y >= 7) { //如果大于7重设坐标轴
                        reftSetMax = false;
                    }
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values3.add(new Entry(i, y));
            }

            LineDataSet d3 = new LineDataSet(values3, null);
            d3.setLineWidth(2.5f);
            d3.setCircleRadius(4.5f);
            d3.setHighLightColor(Color.rgb(7, 127, 250));
            d3.setHighlightEnabled(false);
            d3.setColor(Color.rgb(7, 127, 250));
            d3.setCircleColor(Color.rgb(7, 127, 250));
            d3.setDrawValues(false);

            ArrayList<Entry> values4 = new ArrayList<Entry>();
            for (int i = 0; i < number; i++) {
                float y = Float.parseFloat(jyfxList.get(i).getYljyje());
                if (y>0) {
                    if (y >= 7) { //如果大于7重设坐标轴
                        reftSetMax = false;
                    }
                }
                if (maxValue<y){
                    maxValue = y;
                }
                values4.add(new Entry(i, y));
            }

            LineDataSet d4 = new LineDataSet(values4, null);
            d4.setLineWidth(2.5f);
            d4.setCircleRadius(4.5f);
            d4.setHighLightColor(Color.rgb(133, 67, 253));
            d4.setHighlightEnabled(false);
            d4.setColor(Color.rgb(133, 67, 253));
            d4.setCircleColor(Color.rgb(133, 67, 253));
            d4.setDrawValues(false);


            if (!shfx){
                sets.add(d3);
                sets.add(d4);
            }


            //将大于7的值超出7的余数加到7的倍数上
            float newMax = maxValue%7==0?maxValue:(maxValue+7)-(int)(maxValue%7);
            if (!shfx){
                newMax = (100*maxValue)%7==0?maxValue:maxValue+(float)((7-(int)((100*maxValue)%7))/100f);
            }
            // maxValue now holds the rounded peak, which the left axis receives below. For count
            // charts it stays the raw peak, e.g. 9 rather than 14.
            maxValue = newMax;
            ArrayList<Entry>inVisibleValues = new ArrayList<>();
            inVisibleValues.add(new Entry(0,newMax));

            LineDataSet d5 = new LineDataSet(inVisibleValues, null);
            d5.setLineWidth(2.5f);
            d5.setCircleRadius(4.5f);
            d5.setHighLightColor(Color.rgb(133,67,253));
            d5.setHighlightEnabled(false);
            d5.setColor(Color.rgb(133,67,253));
            d5.setCircleColor(Color.rgb(133,67,253));
            d5.setDrawValues(true);
            d5.setVisible(false);
            sets.add(d5);
        }


        // 创建一个数据集的数据对象
        lineData = new LineData(sets);
        // 设置描述文本
        chartView.getDescription().setEnabled(false);
        // 是否绘制背景颜色。
        // 如果打开，将绘制由setGridBackgroundColor(int)定义的颜色。
        // 请注意，图表区域的背景默认总是被绘制
        chartView.setDrawGridBackground(false);

        //x坐标轴 start
        //设置x轴位置
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴网格线
        xAxis.setDrawGridLines(true);
        //x轴基线
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        //设置x轴文字颜色
        xAxis.setTextColor(context.getResources().getColor(R.color.gray));
        //设置x周文字大小
        xAxis.setTextSize(8f);
        //数据格式化器
        xAxis.setValueFormatter(new MyXFormatter(date));

        //设置第一个点和最后一个点第一个点点在y轴右边
        xAxis.setXOffset(0f);
        //x坐标轴 end

        // ************ 左边Y轴 **************//

        YAxis leftAxis = chartView.getAxisLeft();
        //自动调整字在左边还是在右边
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Y轴网格线
        leftAxis.setDrawGridLines(true);
        // Y轴基线
        leftAxis.setDrawAxisLine(true);
        // 设置Y轴坐标个数
        leftAxis.setSpaceMax(4f);
        // Forced labels are spread evenly from the axis minimum to its maximum, so a pinned 0–7
        // range yields labels 0, 1, …, 7.
        leftAxis.setLabelCount(8, true);
        leftAxis.setG(maxValue);
        leftAxis.setFloat(shfx);
        //设置Y轴字颜色
        leftAxis.setTextColor(context.getResources().getColor(R.color.gray));
        //设置Y轴文字大小
        leftAxis.setTextSize(8f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setStartAtZero(true);
        // Pins the top to 7 only when every value of every series is below 7. Otherwise the top
        // follows the data, which for amount charts includes the hidden rounded peak.
        if(reftSetMax) {
            leftAxis.setAxisMinimum(0);
            leftAxis.setAxisMaximum(7);
        }


        // ************ 右边Y轴 **************//

        YAxis rightAxis = chartView.getAxisRight();
        //自动调整字在左边还是在右边
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Y轴网格线
        rightAxis.setDrawGridLines(false);
        // Y轴基线
        rightAxis.setDrawAxisLine(true);
        // 设置Y轴坐标个数
        rightAxis.setLabelCount(8, false);
        //设置Y轴字颜色
        rightAxis.setTextColor(context.getResources().getColor(R.color.gray));
        //设置Y轴文字大小
        rightAxis.setTextSize(8f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setStartAtZero(true);
        rightAxis.setAxisMinimum(0);
        // The right axis is set up as in generateDataLine: fixed at 0–7 with no visible labels.
        rightAxis.setAxisMaximum(7);   //右边Y轴固定坐标
        rightAxis.setTextColor(Color.TRANSPARENT); //隐藏右边Y轴文字
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "0";
            }
        });

        // 为图表设置这些数据
        chartView.setData(lineData);
        chartView.animateX(750);

        // 隐藏左右y轴基线
        chartView.getAxisLeft().setDrawAxisLine(false);
        chartView.getAxisRight().setDrawAxisLine(false);

        //左右滑动
        chartView.setDragEnabled(true);
        // Unlike generateDataLine, no zoom call comes first here. The visible range is still
        // capped at 7 x positions below.
        chartView.setScaleEnabled(false); //屏蔽缩放效果

        //没有数据时显示的文字
        chartView.setNoDataText("");
        //没有数据时显示文字的颜色
        chartView.setNoDataTextColor(context.getResources().getColor(R.color.black));

        //一个屏幕最多显示的 item 数量
        chartView.setVisibleXRangeMaximum(7);

        //隐藏下方示例标签
        chartView.getLegend().setEnabled(false);
    }
}
