// Stand-in for MPAndroidChart 3.0 (not served): what the line chart reads from a series.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();
    Entry getEntryForIndex(int index);
    boolean isVisible();
    int getColor();
    float getLineWidth();
    float getCircleRadius();
    int getCircleColor();
}
