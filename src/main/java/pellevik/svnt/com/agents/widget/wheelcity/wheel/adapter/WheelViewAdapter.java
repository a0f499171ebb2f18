package pellevik.svnt.com.agents.widget.wheelcity.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views to a WheelView. Valid indexes for getItem run from 0 to getItemsCount()
 * minus 1, and getEmptyItem supplies a view for a slot that holds no data item. Observers
 * registered here are told when the data changes. To stop notifications, unregister the same
 * observer instance that was registered.
 */
public interface WheelViewAdapter {

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns the number of items in this adapter.
     *
     * @return the adapter items count
     */
    int getItemsCount();

    /**
     * Get a View that displays an empty wheel view item
     *
     * @param convertView the old view to reuse if possible. Note: You should check
     *                    that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display
     *                    the correct data, this method creates a new view.
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel empty item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Get a View that displays the data at the specified position in the data set
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible. Note: You should check
     *                    that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display
     *                    the correct data, this method creates a new view.
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
