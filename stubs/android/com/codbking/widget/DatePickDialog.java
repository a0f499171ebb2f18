// Stand-in for the codbking date picker (not served): a dialog with a title, the picked date as text, a DatePicker and 取消/确定 buttons; 确定 hands the date to the OnSureLisener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final DatePicker mPicker;
    private DateType mType = DateType.TYPE_YMD;
    private String mMessageFormat = "yyyy-MM-dd";
    private OnChangeLisener mOnChangeLisener;
    private OnSureLisener mOnSureLisener;

    public DatePickDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mPicker = new DatePicker(context);
        Calendar now = Calendar.getInstance();
        mPicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            showMessage();
            if (mOnChangeLisener != null) mOnChangeLisener.onChanged(getDate());
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            dismiss();
            if (mOnSureLisener != null) mOnSureLisener.onSure(getDate());
        });
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(mTitle);
        root.addView(mMessage);
        root.addView(mPicker);
        root.addView(buttons);
        setContentView(root);
        showMessage();
    }

    /** Years offered: this many before and after the current year. */
    public void setYearLimt(int yearLimt) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearLimt);
        mPicker.setMinDate(c.getTimeInMillis());
        c.add(Calendar.YEAR, 2 * yearLimt);
        mPicker.setMaxDate(c.getTimeInMillis());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The type is stored but never read, so the picker always offers year, month and day; in the
     * library it sets which date and time parts are picked.
     */
    public void setType(DateType type) {
        mType = type;
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
        showMessage();
    }

    public void setOnChangeLisener(OnChangeLisener lisener) {
        mOnChangeLisener = lisener;
    }

    public void setOnSureLisener(OnSureLisener lisener) {
        mOnSureLisener = lisener;
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
        return c.getTime();
    }

    private void showMessage() {
        mMessage.setText(new SimpleDateFormat(mMessageFormat).format(getDate()));
    }
}
