/*
 * Collects finger strokes into an offscreen bitmap that is recreated at each size change and
 * painted by onDraw. A touch draws a dot on down, then line segments from the previous point on
 * move and up. mSigned becomes true on the first down and false again on a resize or clearCanvas,
 * so it tells whether anything was drawn on the current bitmap.
 */
package pellevik.svnt.com.agents.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: finger strokes are drawn in black on a transparent bitmap the size of the view.
 */
public class PaintView extends View {

    public interface ActionDownListener {
        void actionDown();
    }

    private final Paint mPaint = new Paint();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mLastX, mLastY;
    private boolean mSigned;
    private ActionDownListener mListener;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width is 6 dp converted to pixels; at density 2 this is 12 px.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(ActionDownListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is skipped because Bitmap.createBitmap rejects it, so the old bitmap stays;
        // a real resize discards all strokes drawn so far.
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mSigned = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.actionDown();
                }
                // Relies on onSizeChanged having already created mCanvas.
                mCanvas.drawPoint(x, y, mPaint);
                mSigned = true;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Joins the point stored by the previous event to this one, so a drag becomes a
                // continuous line.
                mCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
                break;
        }
        // Stored after every action, down included, so the first move starts from the touch-down
        // point.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    public void clearCanvas() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        mSigned = false;
        invalidate();
    }

    public boolean isSigned() {
        return mSigned;
    }

    /**
     * Returns the live bitmap rather than a copy; it is replaced on the next size change and
     * erased by clearCanvas.
     */
    public Bitmap getCanvasBitmap() {
        return mBitmap;
    }
}
