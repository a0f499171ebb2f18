/*
 * A ViewPager that ignores all touch input. It never intercepts touches from its children and
 * consumes none itself, so swiping cannot change pages and only calls such as setCurrentItem can.
 */
package pellevik.svnt.com.agents.merchant.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动翻页的 ViewPager，只通过按钮切换页面
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets views inside the pages still receive their touches.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also means the pager never starts a drag.
        return false;
    }
}
