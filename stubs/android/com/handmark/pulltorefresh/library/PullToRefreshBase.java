// Stand-in for handmark Android-PullToRefresh (not served): a LinearLayout around a scrolling view; a drag down at its top or up at its end starts a refresh and tells the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Shown at the start / end of the content while pulling and refreshing. */
    protected final TextView mHeaderText;
    protected final TextView mFooterText;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final float mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;
    private int mPull; // 1 from start, -1 from end, 0 none

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = 50 * getResources().getDisplayMetrics().density;
        mHeaderText = indicator(context);
        mFooterText = indicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        if (mHeaderText.getParent() == null) addView(mHeaderText);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mFooterText.getParent() == null) addView(mFooterText);
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh from the top, as a pull down would. */
    public final void setRefreshing() {
        if (!mRefreshing && mMode != Mode.DISABLED) startRefresh(true);
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderText.setVisibility(GONE);
        mFooterText.setVisibility(GONE);
    }

    private int pullDirection(float dy) {
        if (dy > mTouchSlop && mMode != Mode.DISABLED && isReadyForPullStart()) return 1;
        if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPull = pullDirection(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) return super.onTouchEvent(ev);
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) mPull = pullDirection(dy);
                if (mPull != 0) {
                    TextView text = mPull > 0 ? mHeaderText : mFooterText;
                    text.setText(Math.abs(dy) >= mPullDistance ? "松开刷新" : mPull > 0 ? "下拉刷新" : "上拉加载");
                    text.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && mPull != 0 && Math.abs(dy) >= mPullDistance;
                int pull = mPull;
                mPull = 0;
                onRefreshComplete();
                if (release) startRefresh(pull > 0);
                break;
        }
        return true;
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        TextView text = fromStart ? mHeaderText : mFooterText;
        text.setText(fromStart ? "正在刷新..." : "正在加载...");
        text.setVisibility(VISIBLE);
        if (mListener != null) {
            if (fromStart) mListener.onPullDownToRefresh(this);
            else mListener.onPullUpToRefresh(this);
        }
    }
}
