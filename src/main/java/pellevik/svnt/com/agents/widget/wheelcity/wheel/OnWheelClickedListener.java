package pellevik.svnt.com.agents.widget.wheelcity.wheel;

/**
 * Listener notified when an item row of a WheelView is tapped.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel     the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
