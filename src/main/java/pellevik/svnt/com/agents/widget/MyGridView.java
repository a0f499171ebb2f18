/*
 * Stops the grid from scrolling itself: move events are reported as handled without reaching the
 * grid or its items, while down and up events go through normal dispatch, so taps on items still
 * work.
 */
package pellevik.svnt.com.agents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //滑动时直接消费事件，禁止GridView自身滚动
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        //普通的Touch事件分发
        return super.dispatchTouchEvent(ev);
    }
}
