/*
 * Month calendar in which the user marks a seven-day span ending on a tapped day, limited to dates
 * up to today. Each page turn or tap rebuilds a 42-cell list of DateBean items and hands it to
 * SvntDatePickViewAdapter. The list holds the end of the previous month, the shown month and the
 * start of the next. The adapter greys out-of-month and future days and highlights marked ones.
 * Separate field groups hold today, the shown month (changed*) and the selection (checked*,
 * checkedPosition, completion), so a span that crosses into the previous month is marked again
 * when the user pages back. The hosting dialog reads the result through isChecked and
 * getCheckedTime.
 */
package pellevik.svnt.com.agents.widget.svnt;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SvntDatePickView extends LinearLayout {
	private Calendar calendar;
	/**
	 * Today, with a 1-based month; set once when the view is built.
	 */
	private int year;
	private int month;
	private int day;
	private boolean isChecked = false;

	/**
	 * Year and month currently shown; changedDay holds the last tapped day.
	 */
	private int changedYear;
	private int changedMonth;
	private int changedDay;

	private int checkedYear;
	private int checkedMonth;
	private int checkedDay;
	/**
	 * Grid index of the tapped cell, in the layout of the month where it was tapped.
	 */
	private int checkedPosition;
	/**
	 * Number of span cells that fall before index 0, i.e. into the previous month; 0 when the
	 * whole span fits on this grid. A tap at position 2 gives 6 - 2 = 4.
	 */
	private int completion;

	private int monthMaxDay;
	private int lastMonthDay;
	private int todayWeek;
	/**
	 * Count of previous-month cells at the head of the grid, so day d of the shown month sits at
	 * index leftSize + d - 1.
	 */
	private int leftSize;
	private int rightSize;

	private List<DateBean> list;

	private GridView gridView;
	private TextView leftMove;
	private TextView rightMove;
	private TextView sure;
	private TextView cancel;
	private TextView tvYear;
	private TextView tvTitle;

	private SvntDatePickViewAdapter adapter;

	public SvntDatePickView(Context context) {
		super(context);
	}

	/**
	 * Only the constructors that take an AttributeSet inflate the layout and build the grid.
	 */
	public SvntDatePickView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.cus_view_datepick, this, true);
		// 拦截点击，避免传递到外层
		findViewById(R.id.all_in).setOnClickListener(v -> {

		});
		findView(context);
	}

	public SvntDatePickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.cus_view_datepick, this, true);
		findViewById(R.id.all_in).setOnClickListener(v -> {

		});
		findView(context);
	}

	private void findView(Context context) {
		tvYear = (TextView) findViewById(R.id.tv_year);
		tvTitle = (TextView) findViewById(R.id.tv_now_time);
		cancel = (TextView) findViewById(R.id.tv_cancel);
		sure = (TextView) findViewById(R.id.tv_sure);

		leftMove = (TextView) findViewById(R.id.tv_left_move);
		rightMove = (TextView) findViewById(R.id.tv_right_move);

		leftMove.setOnClickListener(v -> {
            // Going back from January wraps to December of the previous year; there is no lower
            // limit.
            if (changedMonth > 1) {
                changedMonth--;
                changedDate(context);
            } else {
                changedMonth = 12;
                changedYear--;
                changedDate(context);
            }
        });

		// Moving forward stops at the current month.
		rightMove.setOnClickListener(v -> {
            if (changedYear == year && changedMonth == month) {
                return;
            }
            if (changedMonth == 12) {
                changedYear++;
                changedMonth = 1;
                changedDate(context);
            } else {
                changedMonth++;
                changedDate(context);
            }
        });
		// Today is read once here. The shown month starts at today, and the first changedDate call
		// builds the grid and creates the adapter.
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);

		changedYear = year;
		changedMonth = month;
		changedDay = day;

		tvYear.setText("" + changedYear);
		tvTitle.setText(changedMonth + "月");
		changedDate(context);

	}

	/**
	 * 获取一个月的最后一天
	 */
	public static int getMonthLastDay(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1); // 注意,Calendar对象默认一月为0
		calendar.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
		// Rolling back from the 1st wraps within the same month without changing it, so a 30-day
		// month lands on 30.
		calendar.roll(Calendar.DAY_OF_MONTH, -1);// 在本月内回滚到最后一天
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfWeek(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The unpadded year-M-d string still
		// parses, because numeric fields accept a single digit. If parsing fails, the trace is
		// printed and the weekday of the current moment is returned.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String bb = year + "-" + month + "-" + day;
		try {
			calendar.setTime(format.parse(bb));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek;
	}

	private void changedDate(Context context) {

		leftSize = 0;
		// 获取本月最大天数
		monthMaxDay = getMonthLastDay(changedYear, changedMonth);
		// 本月一号星期几
		todayWeek = getDayOfWeek(changedYear, changedMonth, 1);
		// 获取上一个月的最大天数
		if (changedMonth == 1) {
			lastMonthDay = getMonthLastDay(changedYear - 1, 12);
		} else {
			lastMonthDay = getMonthLastDay(changedYear, changedMonth - 1);
		}
		list = new ArrayList<DateBean>();
		// The grid starts on Sunday: a 1st that falls on Sunday needs no leading cells, otherwise
		// it needs todayWeek - 1 of them. A 1st on a Wednesday (4) after a 30-day month adds 28,
		// 29 and 30, and leftSize becomes 3.
		if (todayWeek != 1) {
			for (int i = lastMonthDay + 2 - todayWeek; i <= lastMonthDay; i++) {
				DateBean dateBean = new DateBean();
				dateBean.setDay(i);
				dateBean.setIslastMonthDay(true);
				list.add(dateBean);
				leftSize++;

			}
		}
		for (int i = 1; i <= monthMaxDay; i++) {
			DateBean dateBean = new DateBean();
			dateBean.setDay(i);
			list.add(dateBean);
		}
		// Marks the stored span again when the shown month is the selected one. With completion 0
		// these are the seven cells ending at checkedPosition. Otherwise 7 - completion equals
		// checkedPosition + 1, so cells 0 to checkedPosition are marked; position 4 with
		// completion 2 marks cells 0–4.
		for (int i = 0; i < list.size(); i++) {
			if ((checkedYear == changedYear) && (checkedMonth == changedMonth) && isChecked && completion == 0) {
				if (i > checkedPosition - 7 && i <= checkedPosition) {
					list.get(i).setChecked(true);
				} else {
					list.get(i).setChecked(false);
				}
				continue;

			}
			if ((checkedYear == changedYear) && (checkedMonth == changedMonth) && isChecked) {
				if (i < 7 - completion) {
					list.get(i).setChecked(true);
				} else {
					list.get(i).setChecked(false);
				}
			} else {
				list.get(i).setChecked(false);
			}

		}
		// Pads the list to 42 cells (six rows of seven) with next-month days from 1. These reuse
		// the out-of-month flag, so they are greyed.
		int cha = 42 - list.size();
		int dateYear;
		int dateMoth;
		if (changedMonth != 12) {
			dateYear = changedYear;
			dateMoth = changedMonth + 1;
		} else {
			dateYear = changedYear + 1;
			dateMoth = 1;
		}
		for (int i = 0; i < cha; i++) {
			DateBean dateBean = new DateBean();
			dateBean.setDay(i + 1);
			dateBean.setIslastMonthDay(true);
			// When viewing the month before the picked one, the cells of the week that spilled back
			// into it are marked, up to the picked day among the padding cells.
			if ((dateYear == checkedYear) && (dateMoth == checkedMonth)) {
				if (completion > 0 && i < checkedDay) {
					dateBean.setChecked(true);

				} else {
					dateBean.setChecked(false);
				}
			}
			list.add(dateBean);
			rightSize++;
		}
		// When the next month holds a span that spilled back, this marks the last 7 - checkedDay
		// days of this month. With checkedDay 3 and 31 cells before the padding, j runs from 27 to
		// 30, and together with padding days 1–3 the span is seven days.
		if ((dateYear == checkedYear) && (dateMoth == checkedMonth) && completion > 0) {
			for (int j = 42 - cha + checkedDay - 7; j < 42 - cha; j++) {
				list.get(j).setChecked(true);
			}
		}
		// Later calls swap in the new list and pass today's day only for the current month, so
		// later days stay greyed. The header is updated only here because findView already set it
		// for the first grid.
		if (adapter == null) {
			gridView = (GridView) findViewById(R.id.grid_day);
			adapter = new SvntDatePickViewAdapter(context, list, R.layout.cus_view_datepick_item, day);
			gridView.setAdapter(adapter);
		} else {
			if (changedYear == year && changedMonth == month) {
				adapter.refreshDate(list, day);
			} else {
				adapter.refreshDate(list);
			}
			tvYear.setText("" + changedYear);
			tvTitle.setText(changedMonth + "月");
		}

		// Set again on each rebuild, but it reads leftSize, monthMaxDay and the date fields when
		// the tap happens. For example, leftSize 3 with today the 10th accepts positions 3 to 12.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only cells of the shown month respond. In the current month, cells after today are
				// ignored too.
				if ((year == changedYear) && (month == changedMonth)) {
					if (!(position >= leftSize && position < day + leftSize)) {
						return;
					}
				} else {
					if (!(position >= leftSize && position < monthMaxDay + leftSize)) {
						return;
					}
				}

				changeChecked(position);
			}
		});

	}

	private void changeChecked(int position) {
		// A tap on any cell of the marked span, in the month where it was picked, clears the
		// selection. changedDay is set together with checkedDay, so after a selection the month
		// and the position range decide.
		if (((checkedYear == changedYear) && (checkedMonth == changedMonth)) && (checkedDay == changedDay)
				&& (position >= (checkedPosition - 6)) && (position <= checkedPosition)) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setChecked(false);
			}
			checkedYear = 0;
			checkedMonth = 0;
			checkedDay = 0;
			checkedPosition = 0;
			completion = 0;
			isChecked = false;
		} else {
			// Otherwise the tapped cell ends a new seven-cell span; both branches mark the same
			// cells and differ only in completion.
			checkedYear = changedYear;
			checkedMonth = changedMonth;
			checkedDay = list.get(position).getDay();
			changedDay = list.get(position).getDay();
			checkedPosition = position;
			isChecked = true;
			if (checkedPosition > 5) {
				completion = 0;
				for (int i = 0; i < list.size(); i++) {
					if (i >= position - 6 && i <= position) {
						list.get(i).setChecked(true);
					} else {
						list.get(i).setChecked(false);
					}
				}
			} else {
				completion = 6 - checkedPosition;
				for (int i = 0; i < list.size(); i++) {
					if (i >= position - 6 && i <= position) {
						list.get(i).setChecked(true);
					} else {
						list.get(i).setChecked(false);
					}
				}
			}
		}
		// Same today limit as in changedDate.
		if (changedYear == year && changedMonth == month) {
			adapter.refreshDate(list, day);
		} else {
			adapter.refreshDate(list);
		}

	}

	public void setListnner(String cancelStr, OnClickListener l1, String sureStr, OnClickListener l2) {
		cancel.setText(cancelStr);
		cancel.setOnClickListener(l1);
		sure.setText(sureStr);
		sure.setOnClickListener(l2);

	}
	
	public boolean isChecked(){
		return  isChecked;
	}
	/**
	 * With a selection, returns its last day as year-month-day without zero padding. Without one,
	 * returns the shown month as year-month.
	 */
	public String getCheckedTime(){
		if(isChecked){
			return checkedYear+"-"+checkedMonth+"-"+checkedDay;
		}
		return changedYear+"-"+changedMonth;
	}

}
