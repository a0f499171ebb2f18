// Stand-in for MPAndroidChart 3.0 (not served): a vertical axis, with the project's own setG/setFloat values kept as given.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mG;
    private boolean mFloat;

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }
    public YAxisLabelPosition getLabelPosition() { return mPosition; }

    /** Same as setAxisMinimum(0) when true. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
    }

    public void setG(float g) { mG = g; }
    public float getG() { return mG; }
    public void setFloat(boolean f) { mFloat = f; }
    public boolean isFloat() { return mFloat; }
}
