/*
 * Builds its whole view in code: a bar with cancel, title and confirm texts sits over three
 * WheelViews for year, month and day. The Builder writes straight into the fields of one dialog
 * instance, and onCreateView reads them to size the year wheel and set each wheel's starting item.
 * Year and month changes call updateDays, which recomputes the month length that the day wheel's
 * adapter reads through mDays. Confirm rebuilds a date from the three wheel positions and clamps
 * it to min and max before calling the callback.
 */
package pellevik.svnt.com.agents.widget.wheeldate;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.WheelView;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.adapter.AbstractWheelTextAdapter;
import pellevik.svnt.com.agents.widget.wheeldate.data.Type;
import pellevik.svnt.com.agents.widget.wheeldate.listener.OnDateSetListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Bottom dialog with year, month and day wheels, limited to the years of the min and max times
 * and starting at the current time. Confirm hands the picked day (at the current time's time of
 * day, kept within min and max) to the callback.
 */
public class DateScrollerDialog extends DialogFragment {
    /** Only year-month-day exists, so every dialog shows all three wheels. */
    private Type mType;
    private String mTitle;
    private long mMinMillis;
    private long mMaxMillis;
    private long mCurMillis;
    private OnDateSetListener mCallback;

    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;
    private int mMinYear;
    /**
     * Length of the month shown on the wheels; the day adapter's count reads it.
     */
    private int mDays;

    /**
     * build returns the same instance every time, so one Builder yields one dialog.
     */
    public static class Builder {
        private final DateScrollerDialog mDialog = new DateScrollerDialog();

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setMinMilliseconds(long millis) {
            mDialog.mMinMillis = millis;
            return this;
        }

        public Builder setMaxMilliseconds(long millis) {
            mDialog.mMaxMillis = millis;
            return this;
        }

        public Builder setCurMilliseconds(long millis) {
            mDialog.mCurMillis = millis;
            return this;
        }

        public Builder setCallback(OnDateSetListener callback) {
            mDialog.mCallback = callback;
            return this;
        }

        public DateScrollerDialog build() {
            return mDialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's own title area; the custom bar holds the title instead.
        setStyle(STYLE_NO_TITLE, 0);
        // The range, title and callback are held only in the fields the Builder set, so a dialog
        // that the system recreates has none of them and closes instead of showing empty wheels.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F2F2F2"));
        TextView cancel = barText(context, "取消", Color.parseColor("#666666"));
        TextView title = barText(context, mTitle, Color.parseColor("#333333"));
        TextView sure = barText(context, "确定", Color.parseColor("#1E88E5"));
        bar.addView(cancel);
        // A weight of 1 lets the title take all the space between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mMinMillis);
        mMinYear = cal.get(Calendar.YEAR);
        cal.setTimeInMillis(mMaxMillis);
        // There is one entry per calendar year from min to max inclusive, so a max year five after
        // the min year gives 6.
        int years = cal.get(Calendar.YEAR) - mMinYear + 1;
        // The start time is clamped into min..max so that its year falls inside the year wheel.
        cal.setTimeInMillis(Math.max(mMinMillis, Math.min(mMaxMillis, mCurMillis)));
        // mDays has to be set before the day wheel is built, because its adapter count reads it.
        mDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout wheels = new LinearLayout(context);
        mYearWheel = addWheel(wheels, years, mMinYear, "年");
        mMonthWheel = addWheel(wheels, 12, 1, "月");
        // A count of -1 marks the day wheel, whose count comes from mDays.
        mDayWheel = addWheel(wheels, -1, 1, "日");
        root.addView(wheels);
        mYearWheel.setCurrentItem(cal.get(Calendar.YEAR) - mMinYear, false);
        // Calendar.MONTH is zero-based like the month wheel's index, and day 1 sits at index 0.
        mMonthWheel.setCurrentItem(cal.get(Calendar.MONTH), false);
        mDayWheel.setCurrentItem(cal.get(Calendar.DAY_OF_MONTH) - 1, false);
        // The listeners are added after the initial setCurrentItem calls, so setting the start
        // position does not trigger updateDays.
        mYearWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        mMonthWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());

        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (mCallback != null) {
                // The whole timestamp is clamped, so picking the min day with an earlier time of
                // day is raised to the min.
                mCallback.onDateSet(this, Math.max(mMinMillis, Math.min(mMaxMillis, pickedCalendar().getTimeInMillis())));
            }
            dismiss();
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Done in onStart, once the dialog's window exists, to anchor it at the bottom at full
        // width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    /**
     * A wheel of count numbers from first, each followed by unit; count -1 follows the days of
     * the picked month.
     */
    private WheelView addWheel(LinearLayout parent, int count, int first, String unit) {
        WheelView wheel = new WheelView(getContext());
        wheel.setViewAdapter(new AbstractWheelTextAdapter(getContext(), R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                // The day wheel reads mDays on each call, so updateDays changes its length in
                // place.
                return count < 0 ? mDays : count;
            }

            @Override
            protected CharSequence getItemText(int index) {
                // Index 0 shows first; on the year wheel, index 3 shows mMinYear + 3.
                return (first + index) + unit;
            }
        });
        wheel.setVisibleItems(5);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private Calendar pickedCalendar() {
        Calendar cal = Calendar.getInstance();
        // Starting from the current time carries its hour, minute and second over into the result.
        cal.setTimeInMillis(mCurMillis);
        // Setting day 1 first keeps an earlier day such as 31 from rolling into the next month
        // when the year and month change.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, mMinYear + mYearWheel.getCurrentItem());
        cal.set(Calendar.MONTH, mMonthWheel.getCurrentItem());
        // The day index is clamped to the new month's length, so day 31 in a 30-day month yields
        // 30.
        cal.set(Calendar.DAY_OF_MONTH, Math.min(mDayWheel.getCurrentItem() + 1, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return cal;
    }

    private void updateDays() {
        mDays = pickedCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
        // Dropping the caches makes the day wheel re-read the new count.
        mDayWheel.invalidateWheel(true);
        // A day that no longer exists moves to the month's last day; index 30 (day 31) in a 30-day
        // month becomes 29.
        if (mDayWheel.getCurrentItem() >= mDays) {
            mDayWheel.setCurrentItem(mDays - 1, false);
        }
    }
}
