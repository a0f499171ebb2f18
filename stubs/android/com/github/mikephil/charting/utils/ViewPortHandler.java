// Stand-in for MPAndroidChart 3.0 (not served): holds the chart's touch matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();

    public Matrix getMatrixTouch() { return mMatrixTouch; }
}
