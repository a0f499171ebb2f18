package pellevik.svnt.com.agents.widget.svnt;

/**
 * One cell of the month grid: the day number, whether it pads from a neighbouring month, and
 * whether it is the picked day.
 */
public class DateBean {
	private int day;
	private boolean islastMonthDay;
	private boolean checked;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public boolean isIslastMonthDay() {
		return islastMonthDay;
	}

	public void setIslastMonthDay(boolean islastMonthDay) {
		this.islastMonthDay = islastMonthDay;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
