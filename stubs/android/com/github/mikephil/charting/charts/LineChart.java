// Stand-in for MPAndroidChart 3.0 (not served): a line chart view that keeps its data, axes and formatters and draws the lines, grid and axis labels plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mDrawGridBackground = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private float mVisibleXRangeMaximum;
    private float mScrollX;
    private float mLastTouchX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null here fails at data.getXMin(), while the library accepts null and then shows the
     * no-data text.
     */
    public void setData(LineData data) {
        mData = data;
        mScrollX = 0;
        mXAxis.calculate(data.getXMin(), data.getXMax());
        mAxisLeft.calculate(data.getYMin(), data.getYMax());
        mAxisRight.calculate(data.getYMin(), data.getYMax());
        invalidate();
    }

    public LineData getData() { return mData; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /**
     * The description and legend are kept for their setters but never drawn here, while the
     * library draws both.
     */
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    /**
     * Pinch zoom is not handled, so this flag only feeds isScaleEnabled; in the library it turns
     * pinch zooming on.
     */
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public boolean isScaleEnabled() { return mScaleEnabled; }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Lines are drawn at once; the animation is left out. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** The chart is always shown at its full height and visible x range, so this only redraws. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        invalidate();
    }

    private float fullXRange() {
        return Math.max(mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(), 1f);
    }

    private float visibleXRange() {
        return mVisibleXRangeMaximum > 0 ? Math.min(mVisibleXRangeMaximum, fullXRange()) : fullXRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!mDragEnabled || mData == null) return handled;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float perPixel = visibleXRange() / Math.max(getWidth(), 1);
            float max = fullXRange() - visibleXRange();
            mScrollX = Math.max(0, Math.min(max, mScrollX - (event.getX() - mLastTouchX) * perPixel));
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        }
        mLastTouchX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mPaint.setColor(mNoDataTextColor);
                mPaint.setTextSize(12 * d);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        float left = labelWidth(mAxisLeft, d) + 6 * d;
        float right = getWidth() - labelWidth(mAxisRight, d) - 6 * d;
        float top = 8 * d;
        float bottom = getHeight() - (mXAxis.isEnabled() ? mXAxis.getTextSize() * d + 8 * d : 4 * d);
        if (right <= left || bottom <= top) return;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        float xMin = mXAxis.getAxisMinimum() + mScrollX;
        float xMax = xMin + visibleXRange();
        // Every data set is scaled by the left axis range here, whereas the library maps each set
        // to the axis it depends on.
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();

        drawYAxis(canvas, mAxisLeft, left, right, top, bottom, d, left - 3 * d, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, left, right, top, bottom, d, right + 3 * d, Paint.Align.LEFT);
        // x labels and grid at whole x values in view
        mPaint.setTextSize(mXAxis.getTextSize() * d);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // A label and grid line go at every whole x in view, not at the spaced intervals the
        // library computes from the label count.
        for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
            float px = left + (x - xMin) / (xMax - xMin) * (right - left);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(px, top, px, bottom, mPaint);
            }
            if (mXAxis.isEnabled()) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(x), px, getHeight() - 4 * d, mPaint);
            }
        }
        // the series
        canvas.save();
        canvas.clipRect(left - 5 * d, top - 5 * d, right + 5 * d, bottom + 5 * d);
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                float py = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
                // Circles are always drawn solid with no hole, and no value texts are drawn, where
                // the library by default draws holed circles and value labels.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, set.getCircleRadius() * d, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * d);
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
        }
        canvas.restore();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
    }

    private float labelWidth(YAxis axis, float d) {
        if (!axis.isEnabled()) return 0;
        mPaint.setTextSize(axis.getTextSize() * d);
        float w = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) w = Math.max(w, mPaint.measureText(axis.getFormattedLabel(labelValue(axis, i))));
        return w;
    }

    private static float labelValue(AxisBase axis, int i) {
        int n = Math.max(axis.getLabelCount(), 2);
        return axis.getAxisMinimum() + i * (axis.getAxisMaximum() - axis.getAxisMinimum()) / (n - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float left, float right, float top, float bottom, float d, float textX, Paint.Align align) {
        if (!axis.isEnabled()) return;
        mPaint.setTextSize(axis.getTextSize() * d);
        mPaint.setTextAlign(align);
        int n = Math.max(axis.getLabelCount(), 2);
        for (int i = 0; i < n; i++) {
            float py = bottom - i * (bottom - top) / (n - 1);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(left, py, right, py, mPaint);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(labelValue(axis, i)), textX, py + mPaint.getTextSize() / 3, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getGridColor());
            float x = align == Paint.Align.RIGHT ? left : right;
            canvas.drawLine(x, top, x, bottom, mPaint);
        }
    }
}
