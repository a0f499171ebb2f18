/*
 * Wraps the wheel with a text adapter over a list of strings and forwards wheel events to one
 * OnSelectListener. Each change of the current item goes to selecting, while the end of a scroll
 * and setDefault go to endSelect with the item the wheel rests on. setData should come before
 * setDefault, because setCurrentItem ignores indexes when the list is empty or too short.
 */
package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.OnWheelScrollListener;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.WheelView;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.adapter.AbstractWheelTextAdapter;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * A wheel of strings. The listener hears each item passed while scrolling (selecting) and the
 * item it stops on (endSelect); a tapped row is scrolled to.
 */
public class ScrollerNumberPicker extends WheelView {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private ArrayList<String> dataList = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter reads the dataList field on each call, so a list swapped in by setData takes
        // effect without a new adapter.
        setViewAdapter(new AbstractWheelTextAdapter(context, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return dataList.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return dataList.get(index);
            }
        });
        // Fires for every item passed during a scroll, not only for the final one.
        addChangingListener((wheel, oldValue, newValue) -> {
            if (onSelectListener != null) {
                onSelectListener.selecting(newValue, dataList.get(newValue));
            }
        });
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                reportEnd();
            }
        });
        // A tapped row is animated to; its end then reaches endSelect through onScrollingFinished.
        addClickingListener((wheel, itemIndex) -> setCurrentItem(itemIndex, true));
    }

    public void setData(ArrayList<String> list) {
        dataList = list;
        // Clearing the caches makes the wheel re-measure and rebind its rows against the new list.
        invalidateWheel(true);
    }

    /**
     * Shows the item at index at once and reports it as the selection.
     */
    public void setDefault(int index) {
        setCurrentItem(index, false);
        reportEnd();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private void reportEnd() {
        // The bounds check covers a list replaced by a shorter one while the current item still
        // points past its end.
        if (onSelectListener != null && getCurrentItem() < dataList.size()) {
            onSelectListener.endSelect(getCurrentItem(), dataList.get(getCurrentItem()));
        }
    }
}
