/*
 * Turns an X axis value into a label by truncating it to an int and wrapping it over the label
 * array.
 */
package pellevik.svnt.com.agents.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X 轴标签：按坐标值取对应的日期文字
 */
public class MyXFormatter implements IAxisValueFormatter {

    private String[] mValues;

    public MyXFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // E.g. with five labels, value 6.7 becomes (int) 6 and 6 % 5 = 1, so labels[1] is shown.
        return mValues[(int) value % mValues.length];
    }
}
