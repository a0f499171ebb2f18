// Stand-in for MPAndroidChart 3.0 (not served): one line series with its look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> mValues;
    private final String mLabel;
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = mColor;
    private int mHighLightColor;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private boolean mVisible = true;

    public LineDataSet(List<Entry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
    }

    public String getLabel() { return mLabel; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public Entry getEntryForIndex(int index) { return mValues.get(index); }
    public void setLineWidth(float width) { mLineWidth = width; }
    @Override public float getLineWidth() { return mLineWidth; }
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    public void setColor(int color) { mColor = color; }
    @Override public int getColor() { return mColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    @Override public int getCircleColor() { return mCircleColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setVisible(boolean visible) { mVisible = visible; }
    @Override public boolean isVisible() { return mVisible; }
}
