/*
 * Checks that the analysis screens draw what the test server answers for the same query. Each test
 * opens a screen through the app, asks the server directly for the period the screen should show,
 * and compares every drawn series and an x-axis label against the reply's columns. series and
 * column bring both sides to the same float text. The picker helpers open the calendar dialog and
 * tap a day of the shown month. The channel tests switch MoreActivity to its channel list through
 * the title popup, filter the list by name and open one channel's charts.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MoreActivity;
import pellevik.svnt.com.agents.ui.MoreChannelActivity;
import pellevik.svnt.com.agents.ui.fragment.HomeCenterFragment;
import pellevik.svnt.com.agents.widget.svnt.DateBean;

public class AnalysisTest extends HomeBase {

    /** The y values of one drawn series. */
    static List<String> series(LineChart chart, int set) {
        // Each y becomes its float text, such as 12.0, to match what column makes from the
        // server's strings.
        List<String> ys = new ArrayList<>();
        for (int i = 0; i < chart.getData().getDataSetByIndex(set).getEntryCount(); i++)
            ys.add(String.valueOf(chart.getData().getDataSetByIndex(set).getEntryForIndex(i).getY()));
        return ys;
    }

    static List<String> column(JSONArray rows, String key) {
        List<String> ys = new ArrayList<>();
        // Parsing to float first turns a server value such as "12" or "12.00" into "12.0", the
        // same text that series produces.
        for (int i = 0; i < rows.size(); i++) ys.add(String.valueOf(Float.parseFloat(rows.getJSONObject(i).getString(key))));
        return ys;
    }

    /** Both charts of a screen hold the figures the server gives for that period. */
    static void assertCharts(View screen, JSONObject reply) {
        LineChart shfx = screen.findViewById(R.id.chart), jyfx = screen.findViewById(R.id.chart2);
        // The test waits until the first series equals the reply, not just until data exists, so
        // charts still holding the previous period do not pass.
        await(() -> shfx.getData() != null && jyfx.getData() != null
                && series(shfx, 0).equals(column(reply.getJSONArray("shfx"), "xzshs")));
        assertEquals(column(reply.getJSONArray("shfx"), "hyshs"), series(shfx, 1));
        String[] amounts = {"xfjyje", "wxjyje", "jfbjyje", "yljyje"};
        for (int i = 0; i < 4; i++) assertEquals(column(reply.getJSONArray("jyfx"), amounts[i]), series(jyfx, i));
        JSONArray rows = reply.getJSONArray("shfx");
        // The last x label must be the last row's statdate, so the axis follows the order of the
        // rows.
        assertEquals(rows.getJSONObject(rows.size() - 1).getString("statdate"), shfx.getXAxis().getFormattedLabel(rows.size() - 1));
    }

    static String month(Calendar c) {
        // Calendar months count from 0 and the result is not zero-padded: MONTH 2 gives "3".
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
    }

    MoreActivity openMore() throws Exception {
        MainActivity main = signIn("13800138000");
        main.findViewById(R.id.rb_home_center_id).performClick();
        homeView(main, HomeCenterFragment.class).findViewById(R.id.home_right_message).performClick();
        MoreActivity more = next(MoreActivity.class);
        settle(); // the screen's charts and channel list are in before anything is picked
        return more;
    }

    /** Opens the week/month picker from the title icon. */
    static View picker(MoreActivity more) {
        more.findViewById(R.id.iv_title_right).performClick();
        // The picker view is taken from the dialog just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.svnt_dp);
    }

    static void tapDay(View picker, int day) {
        GridView days = picker.findViewById(R.id.grid_day);
        for (int p = 0; p < days.getAdapter().getCount(); p++) {
            DateBean cell = (DateBean) days.getAdapter().getItem(p);
            // The grid also shows days of the month before, and those cells are skipped so a day
            // number matches only the shown month. If no cell matches, the test fails.
            if (cell.getDay() == day && !cell.isIslastMonthDay()) {
                days.performItemClick(null, p, 0);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void homeChartsHoldTheServersFigures() throws Exception {
        MainActivity main = signIn("13800138000");
        main.findViewById(R.id.rb_home_center_id).performClick();
        View center = homeView(main, HomeCenterFragment.class);
        // The home tab's reply is asked for with no type or date.
        JSONObject reply = ask("apiAnalysisService", "jyfxsy");
        LineChart shfx = center.findViewById(R.id.chart), jyfx = center.findViewById(R.id.chart2);
        await(() -> shfx.getData() != null && jyfx.getData() != null);
        JSONArray s = reply.getJSONArray("shfx"), j = reply.getJSONArray("jyfx");
        assertEquals(column(s, "zyxzshs"), series(shfx, 0));
        assertEquals(column(s, "qdxzshs"), series(shfx, 1));
        assertEquals(column(j, "zyjyje"), series(jyfx, 0));
        assertEquals(column(j, "zdjyje"), series(jyfx, 1));
        assertEquals(s.getJSONObject(0).getString("statdate"), jyfx.getXAxis().getFormattedLabel(0));
    }

    @Test
    public void channelAnalysisDrawsThePickedWeekListsChannelsAndOpensOne() throws Exception {
        MoreActivity more = openMore();
        Calendar today = Calendar.getInstance();
        View screen = more.getWindow().getDecorView();
        // Before anything is picked, the screen shows the current month, queried as type m with a
        // year-month date.
        assertCharts(screen, ask("apiAnalysisService", "jyfxzy", "type", "m", "date", month(today)));

        View picker = picker(more);
        // Picking today and confirming switches the query to type d with the full day.
        tapDay(picker, today.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.tv_sure).performClick();
        assertCharts(screen, ask("apiAnalysisService", "jyfxzy", "type", "d",
                "date", month(today) + "-" + today.get(Calendar.DAY_OF_MONTH)));

        // The title switches the screen to the channel list, and the title icon then opens the
        // popup whose radio buttons choose the period.
        more.findViewById(R.id.more_title_right).performClick();
        more.findViewById(R.id.iv_title_right).performClick();
        JSONArray week = ask("apiAnalysisService", "jyfxqd", "type", "w", "instname", "").getJSONArray("data");
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.radio_week)).performClick();
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.pull_to_refresh_list_view)).getRefreshableView();
        String name = week.getJSONObject(1).getString("instname");
        // The list holds two entries beyond the server rows, and row i sits at position i + 1, so
        // position 2 shows row 1's amount. Waiting on that amount makes sure the week list, not an
        // earlier one, is shown.
        await(() -> list.getAdapter() != null && list.getCount() == week.size() + 2
                && week.getJSONObject(1).getString("jyje").equals(((TextView) list.getAdapter().getView(2, null, list)
                .findViewById(R.id.tv_transaction)).getText().toString()));

        ((TextView) more.findViewById(R.id.auto_text)).setText(name);
        // Typing row 1's full name leaves one match plus the two extra entries, three in all.
        assertEquals(3, list.getCount());
        // Position 1 is the single match, and the channel screen receives the week type and that
        // row's institutionid.
        list.performItemClick(null, 1, 0);
        MoreChannelActivity channel = next(MoreChannelActivity.class);
        assertEquals("w", channel.getIntent().getStringExtra("type"));
        assertEquals(week.getJSONObject(1).getString("institutionid"), channel.getIntent().getStringExtra("id"));
        // The channel charts keep the day picked earlier, so they ask for type d with today plus
        // the institution id.
        assertCharts(channel.getWindow().getDecorView(), ask("apiAnalysisService", "jyfxzy", "type", "d",
                "date", month(today) + "-" + today.get(Calendar.DAY_OF_MONTH), "institutionid", channel.getIntent().getStringExtra("id")));
    }

    @Test
    public void pickerSendsTheShownMonthUntilAWeekIsPickedAndAgainOnceItIsCleared() throws Exception {
        MoreActivity more = openMore();
        View screen = more.getWindow().getDecorView();
        // This is day 1 of last month, the month the picker shows after one move left.
        Calendar shown = Calendar.getInstance();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        shown.add(Calendar.MONTH, -1);
        View picker = picker(more);
        picker.findViewById(R.id.tv_left_move).performClick();
        // Confirming with no day picked sends the shown month as type m.
        picker.findViewById(R.id.tv_sure).performClick();
        JSONObject lastMonth = ask("apiAnalysisService", "jyfxzy", "type", "m", "date", month(shown));
        // A month reply has one row for each day of that month.
        assertEquals(shown.getActualMaximum(Calendar.DAY_OF_MONTH), lastMonth.getJSONArray("shfx").size());
        assertCharts(screen, lastMonth);

        picker = picker(more);
        tapDay(picker, 3);
        picker.findViewById(R.id.tv_sure).performClick();
        assertCharts(screen, ask("apiAnalysisService", "jyfxzy", "type", "d", "date", month(shown) + "-3"));

        picker = picker(more);
        // Tapping the same day again clears the selection, and confirming sends the month again,
        // giving the same reply as before.
        tapDay(picker, 3);
        picker.findViewById(R.id.tv_sure).performClick();
        assertCharts(screen, lastMonth);
    }

    @Test
    public void pickerStopsAtThisMonthAndMarksAWeekThatSpillsBackInTheMonthBefore() throws Exception {
        Calendar first = Calendar.getInstance();
        View picker = picker(openMore());
        // Moving right from the current month does nothing, and the label still shows this year
        // and month.
        picker.findViewById(R.id.tv_right_move).performClick();
        assertEquals(first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1) + "月",
                ((TextView) picker.findViewById(R.id.tv_year)).getText() + "-" + ((TextView) picker.findViewById(R.id.tv_now_time)).getText());

        // A month that starts on a Saturday holds the whole week of its 1st, so an earlier one is taken.
        for (first.set(Calendar.DAY_OF_MONTH, 1); first.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY; first.add(Calendar.MONTH, -1))
            picker.findViewById(R.id.tv_left_move).performClick();
        // Tapping day 1 of the chosen month marks its week, which reaches back into the month
        // before.
        tapDay(picker, 1);
        picker.findViewById(R.id.tv_left_move).performClick();
        // first now holds the last day of the month before, such as 30 for a 30-day month.
        first.add(Calendar.DAY_OF_MONTH, -1);
        List<Integer> week = new ArrayList<>(), marked = new ArrayList<>();
        // The expected marks in the earlier month's grid are its last six days, such as 25 to 30,
        // then the 1 cell of the following month, in grid order.
        for (int d = first.get(Calendar.DAY_OF_MONTH) - 5; d <= first.get(Calendar.DAY_OF_MONTH); d++) week.add(d);
        week.add(1);
        GridView days = picker.findViewById(R.id.grid_day);
        for (int p = 0; p < days.getAdapter().getCount(); p++) {
            DateBean cell = (DateBean) days.getAdapter().getItem(p);
            if (cell.isChecked()) marked.add(cell.getDay());
        }
        assertEquals(week, marked);
    }

    @Test
    public void channelListForTheMonthFindsOnlyWholeNamesAndOpensMonthlyChartsAlsoOnceTheSearchIsCleared() throws Exception {
        MoreActivity more = openMore();
        more.findViewById(R.id.more_title_right).performClick();
        more.findViewById(R.id.iv_title_right).performClick();
        JSONArray rows = ask("apiAnalysisService", "jyfxqd", "type", "m", "instname", "").getJSONArray("data");
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.radio_month)).performClick();
        ListView list = ((PullToRefreshListView) more.findViewById(R.id.pull_to_refresh_list_view)).getRefreshableView();
        // In the month list too, row i sits at position i + 1.
        String name = rows.getJSONObject(0).getString("instname");
        await(() -> list.getCount() == rows.size() + 2 && rows.getJSONObject(0).getString("jyje").equals(((TextView) list.getAdapter()
                .getView(1, null, list).findViewById(R.id.tv_transaction)).getText().toString()));

        TextView search = more.findViewById(R.id.auto_text);
        // The first two characters of a name match nothing and leave only the two extra entries,
        // because the search finds whole names only.
        search.setText(name.substring(0, 2));
        assertEquals(2, list.getCount());
        // Clearing the search brings every row back.
        search.setText("");
        assertEquals(rows.size() + 2, list.getCount());
        search.setText(name);
        list.performItemClick(null, 1, 0);
        assertEquals(rows.getJSONObject(0).getString("institutionid"), next(MoreChannelActivity.class).getIntent().getStringExtra("id"));
        // With the search cleared again, positions follow the full list, so position 2 opens row
        // 1.
        search.setText("");
        list.performItemClick(null, 2, 0);
        MoreChannelActivity channel = next(MoreChannelActivity.class);
        assertEquals(rows.getJSONObject(1).getString("institutionid"), channel.getIntent().getStringExtra("id"));
        // Monthly channel charts ask for type m with the current month and that institution.
        assertCharts(channel.getWindow().getDecorView(), ask("apiAnalysisService", "jyfxzy", "type", "m",
                "date", month(Calendar.getInstance()), "institutionid", channel.getIntent().getStringExtra("id")));
    }
}
