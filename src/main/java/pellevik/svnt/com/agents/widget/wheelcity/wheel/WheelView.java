/*
 * Draws the adapter's rows itself rather than as child views: onDraw measures, lays out and paints
 * one recycled view per slot around currentItem, shifted by scrollingOffset. Drag deltas from the
 * GestureDetector and per-frame deltas from the Scroller all pass through doScroll, which turns
 * whole row heights of offset into changes of currentItem. A scroll ends with justify animating
 * the leftover offset to zero and finishScrolling notifying the scrolling listeners, while
 * isScrollingPerformed makes start and finish fire once per scroll.
 */
package pellevik.svnt.com.agents.widget.wheelcity.wheel;

import pellevik.svnt.com.agents.widget.wheelcity.wheel.adapter.WheelViewAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: draws the adapter's item views around the current item, scrolls by drag and
 * fling and settles on the item nearest the centre. Changes of the current item are reported to
 * the changing listeners, the start and end of a scroll to the scrolling listeners, and taps on a
 * row to the clicking listeners.
 */
public class WheelView extends View {
    /**
     * Default length in ms of an animated setCurrentItem.
     */
    private static final int DEFAULT_DURATION = 400;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Number of rows the view asks room for in onMeasure.
     */
    private int visibleItems = 5;
    private boolean isCyclic;
    /**
     * Cached row height in pixels; 0 means not yet measured, and invalidateWheel(true) resets it.
     */
    private int itemHeight;
    /** Pixels the items are moved down from the rest position of the current item. */
    private int scrollingOffset;
    /**
     * True between startScrolling and finishScrolling, so the listeners hear each start and end
     * once.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the Scroller runs a settle animation from setCurrentItem or justify, so
     * scrollStep finishes instead of justifying again when it ends.
     */
    private boolean justifying;
    /**
     * Scroller position at the previous step; only the difference is fed to doScroll.
     */
    private int lastY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final LinearLayout itemsParent;
    /**
     * Recycled row views indexed by draw slot, not by item index.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * onChanged keeps the cached views and row height, while onInvalidated drops both.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Each step advances the Scroller and moves the wheel by the change since the last
            // step, about every 16 ms.
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastY);
            lastY = y;
            if (!scroller.isFinished()) {
                postDelayed(this, 16);
            } else if (!justifying && scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or settle already in progress.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // GestureDetector gives the distance as previous minus current, so the sign is
                // flipped to move the rows with the finger.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastY = 0;
                justifying = false;
                // The y bounds are set wide so the Scroller does not stop the fling itself; the
                // ends of a non-cyclic wheel are enforced in doScroll.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                postDelayed(scrollStep, 16);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // This is the tap's distance from the centre of the current row, pushed half a row
                // away from zero so integer division picks the nearest row; with 40 px rows a tap
                // 50 px below centre gives 70, and 70 / 40 = 1 is the next item.
                int distance = (int) e.getY() - getHeight() / 2 - scrollingOffset;
                distance += distance > 0 ? getItemHeight() / 2 : -getItemHeight() / 2;
                int index = currentItem + distance / getItemHeight();
                int count = getItemsCount();
                if (isCyclic && count > 0) {
                    // The double modulo keeps negative indexes in 0..count-1 too; -1 with 10 items
                    // gives 9.
                    index = (index % count + count) % count;
                }
                // Taps on padding rows past a non-cyclic end are not reported.
                if (index >= 0 && index < count) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter stops notifying this wheel before the new one is attached.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index, animated, DEFAULT_DURATION);
    }

    /**
     * Moves to the item, at once or by a scroll lasting time ms. Out of range indexes are ignored
     * unless the wheel is cyclic, where they wrap.
     */
    public void setCurrentItem(int index, boolean animated, int time) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        if (animated) {
            int delta = index - currentItem;
            // On a cyclic wheel the shorter way round is taken; going from item 1 to 9 of 10, a
            // delta of 8 becomes -2.
            if (isCyclic && Math.abs(delta) > count / 2) {
                delta -= Integer.signum(delta) * count;
            }
            startScrolling();
            removeCallbacks(scrollStep);
            lastY = 0;
            justifying = true;
            // The distance subtracts the current offset so the animation ends exactly on the
            // target row; a positive delta moves the rows up, hence the minus sign.
            scroller.startScroll(0, 0, 0, -delta * getItemHeight() - scrollingOffset, time);
            postDelayed(scrollStep, 16);
        } else {
            // An instant jump drops any partial offset and notifies the changing listeners through
            // setItem, but not the scrolling listeners.
            scrollingOffset = 0;
            setItem(index);
            invalidate();
        }
    }

    /**
     * Re-reads the adapter; with clearCaches the recycled item views are dropped too.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            // Dropping the views forces getItemHeight to re-measure and the adapter to produce
            // fresh rows.
            itemViews.clear();
            itemHeight = 0;
        }
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void setItem(int index) {
        // Listeners fire only when the item really changes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        // Any offset left over is dropped here, snapping the rows into place.
        scrollingOffset = 0;
        justifying = false;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /** Scrolls the remaining offset away so the nearest item rests in the centre. */
    private void justify() {
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        lastY = 0;
        justifying = true;
        // Animates the remaining offset back to zero over 200 ms.
        scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
        postDelayed(scrollStep, 16);
    }

    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            scrollingOffset = 0;
            return;
        }
        int height = getItemHeight();
        scrollingOffset += delta;
        // This is the offset in whole rows, rounded; with 40 px rows an offset of 50 gives 1, so
        // currentItem drops by one and the offset becomes 10.
        int shift = Math.round((float) scrollingOffset / height);
        int target = currentItem - shift;
        if (isCyclic) {
            target = (target % count + count) % count;
        } else if (target < 0 || target >= count) {
            // A non-cyclic wheel stops at its first or last item, and any running fling is cut
            // short.
            target = Math.max(0, Math.min(count - 1, target));
            shift = currentItem - target;
            scroller.forceFinished(true);
        }
        scrollingOffset -= shift * height;
        if (!isCyclic) {
            // At the ends the offset is limited to half a row, so the first or last item can be
            // pulled only slightly past the centre.
            scrollingOffset = Math.max(-height / 2, Math.min(height / 2, scrollingOffset));
        }
        setItem(target);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the wheel is disabled or has no adapter.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A drag that ended without a fling settles now; after a fling the Scroller is still
        // running and scrollStep settles instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished() && isScrollingPerformed) {
            justify();
        }
        return true;
    }

    private View getItemView(int slot, int index) {
        // The view last used in this slot is passed as convertView for reuse.
        View convert = slot < itemViews.size() ? itemViews.get(slot) : null;
        int count = getItemsCount();
        if (isCyclic && count > 0) {
            index = (index % count + count) % count;
        }
        // Indexes outside a non-cyclic range get an empty row, which pads the space above the
        // first and below the last item.
        View view = index >= 0 && index < count
                ? viewAdapter.getItem(index, convert, itemsParent)
                : viewAdapter.getEmptyItem(convert, itemsParent);
        if (slot < itemViews.size()) {
            itemViews.set(slot, view);
        } else {
            itemViews.add(view);
        }
        return view;
    }

    private int getItemHeight() {
        // Measured once from the current item's row with no size limits, then cached.
        if (itemHeight <= 0 && viewAdapter != null) {
            View view = getItemView(0, currentItem);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            // Falls back to 40 dp when there is no adapter or the row measures zero high.
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (viewAdapter != null) {
            View view = getItemView(0, currentItem);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
        }
        // The width is the current row's natural width and the height is visibleItems rows, each
        // resolved against the parent's spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getItemHeight();
        int center = getHeight() / 2;
        if (viewAdapter != null) {
            // This is the number of rows drawn on each side of centre, half the height plus two
            // spare so that shifted rows still cover the edges; a 200 px view with 40 px rows
            // draws 4 on each side, 9 in all.
            int range = center / height + 2;
            for (int i = -range; i <= range; i++) {
                View view = getItemView(i + range, currentItem + i);
                view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                view.layout(0, 0, getWidth(), height);
                canvas.save();
                // Row i's top sits i rows below the centred row and then moves by scrollingOffset.
                canvas.translate(0, center - height / 2 + i * height + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // The two lines mark the selection band around the centre row.
        canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
        canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
    }
}
