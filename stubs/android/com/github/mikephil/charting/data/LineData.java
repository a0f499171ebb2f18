// Stand-in for MPAndroidChart 3.0 (not served): the series of a line chart and their value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() { return mDataSets.size(); }
    public ILineDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }
    public List<ILineDataSet> getDataSets() { return mDataSets; }

    public float getXMin() { return range(true, false); }
    public float getXMax() { return range(true, true); }
    public float getYMin() { return range(false, false); }
    public float getYMax() { return range(false, true); }

    /** Over every series, hidden ones included, as the chart's own range is. */
    private float range(boolean x, boolean max) {
        float r = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        boolean any = false;
        for (ILineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = x ? e.getX() : e.getY();
                r = max ? Math.max(r, v) : Math.min(r, v);
                any = true;
            }
        }
        return any ? r : 0f;
    }
}
