/*
 * Formats chart axis values, reading the mValues entry at the value's position modulo the array
 * length, but always returning the label "0.1".
 */
package pellevik.svnt.com.agents.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MyYFormatter implements IAxisValueFormatter {

    private String[] mValues;

    public MyYFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The index wraps around. For example, with 5 entries, 7.9 becomes 7, and 7 % 5 = 2.
        String s=mValues[(int) value% mValues.length];
        double d=Double.parseDouble(mValues[(int)value% mValues.length]);
        return "0.1";
    }


}
