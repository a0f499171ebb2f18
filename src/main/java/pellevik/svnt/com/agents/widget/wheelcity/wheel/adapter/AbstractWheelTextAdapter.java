/*
 * Supplies TextView rows to the wheel: getItem and getEmptyItem both reuse the convert view when
 * it is a TextView and otherwise inflate itemResourceId. They then set getItemText(index) or empty
 * text, and subclasses supply only the count and the text.
 */
package pellevik.svnt.com.agents.widget.wheelcity.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose rows are the given layout, a TextView, showing getItemText(index).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private final int itemResourceId;
    /**
     * Observers are only stored here and receive no calls from this class, so owners refresh the
     * wheel through invalidateWheel.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResourceId = itemResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView, parent);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView, parent);
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView, ViewGroup parent) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        // The layout's root must be a TextView for the cast; parent supplies layout params, but
        // the view is not attached to it.
        return (TextView) LayoutInflater.from(context).inflate(itemResourceId, parent, false);
    }
}
