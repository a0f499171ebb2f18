package pellevik.svnt.com.agents;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Helpers for the signed-in screens: lists are pulled by touch. */
public abstract class SignedInTest extends AppTest {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int rows(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A finger drag over the list: down from its top, or up at its end after scrolling there. */
    static void pull(PullToRefreshListView view, boolean down) {
        ListView list = view.getRefreshableView();
        scrollTo(list, down ? 0 : list.getCount() - 1);
        float from = view.getHeight() / 2f, step = (down ? 60 : -60) * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 3; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 10, from + step * i, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, from + step * 3, 0));
        settle();
    }

    /** Scrolls the list as a finger would until the position is fully shown. */
    static void scrollTo(AbsListView list, int position) {
        for (int i = 0; i < 50; i++) {
            View shown = list.getChildAt(position - list.getFirstVisiblePosition());
            if (position < list.getFirstVisiblePosition() || shown != null && shown.getTop() < 0) {
                list.scrollListBy(-list.getHeight() / 3);
            } else if (position > list.getLastVisiblePosition() || shown.getBottom() > list.getHeight()) {
                list.scrollListBy(list.getHeight() / 3);
            } else {
                return;
            }
        }
    }

    /** The shown row of the item at a list position (the refresh header is position 0). */
    static View row(PullToRefreshListView view, int position) {
        ListView list = view.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        scrollTo(list, position);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
