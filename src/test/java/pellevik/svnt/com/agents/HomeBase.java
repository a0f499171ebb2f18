/*
 * Helpers for the signed-in home screens, built on SignedInTest. ask() posts one request straight
 * to the backend in the app's form format, so tests can compare a screen with the server's own
 * answer. page() and homeView() find a shown fragment. label() and tiles() read grid labels
 * through the adapter. tapTile() taps a tile with real touch events at its drawn position, and
 * webType() reads which web page the next screen shows.
 */
package pellevik.svnt.com.agents;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;


import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import pellevik.svnt.com.agents.rxdialog.ActivityWebView;
import pellevik.svnt.com.agents.ui.MainActivity;

/** Helpers for the signed-in home screens. */
public abstract class HomeBase extends SignedInTest {

    /** The "data" object the server answers the signed-in app for one operation. */
    static JSONObject ask(String service, String operType, String... pairs) throws Exception {
        JSONObject req = new JSONObject();
        req.put("service", service);
        req.put("operType", operType);
        // Pairs are read as key then value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) req.put(pairs[i], pairs[i + 1]);
        FormBody form = new FormBody.Builder().add("data", req.toJSONString())
                .add("param", RequestAPI.getParam(service)).build();
        // A separate OkHttpClient runs the call synchronously, outside the app client's dispatcher
        // that settle() counts.
        String body = new OkHttpClient().newCall(new Request.Builder().url(RequestAPI.getAbsoluteUrl()).post(form).build())
                .execute().body().string();
        // Only the reply's outer "data" object is returned; callers unwrap any nested "data"
        // themselves.
        return JSONObject.parseObject(body).getJSONObject("data");
    }

    static Fragment page(MainActivity main, Class<? extends Fragment> page) {
        // Returns the first fragment of that type and fails the test if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return f;
        throw new AssertionError(page + " not shown");
    }

    static View homeView(MainActivity main, Class<? extends Fragment> page) {
        return page(main, page).getView();
    }

    /** The label a grid cell shows, null for cells that hold no tile. */
    static String label(GridView grid, int p) {
        // Cells the adapter reports as disabled give null, which keeps positions aligned in
        // tiles().
        if (!grid.getAdapter().isEnabled(p)) return null;
        // A null convertView makes the adapter build a fresh cell, so the label comes from the
        // adapter, not from what is on screen.
        View cell = grid.getAdapter().getView(p, null, grid);
        // The cell layouts use one of two text ids.
        TextView text = cell.findViewById(R.id.text) != null ? cell.findViewById(R.id.text) : cell.findViewById(R.id.home_gridview_tv);
        return text.getText().toString();
    }

    /** Taps the grid tile that shows the given label as a finger would: in the middle of where it is drawn. */
    static void tapTile(GridView grid, String label) {
        // Settling first keeps a reply-driven rebuild of the grid from replacing the tile between
        // finding it and tapping it.
        settle();
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            if (label.equals(label(grid, p))) {
                scrollTo(grid, p);
                // Children are indexed from the first visible position; for example, p = 9 with
                // position 4 first visible is child 5.
                View tile = grid.getChildAt(p - grid.getFirstVisiblePosition());
                int[] at = new int[2];
                tile.getLocationInWindow(at);
                // Window coordinates of the tile's centre; dispatching to the root view sends the
                // touch through normal hit testing.
                float x = at[0] + tile.getWidth() / 2f, y = at[1] + tile.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                // Up comes 50 ms after down, which makes a tap; idling 200 ms lets the posted
                // click run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    static List<String> tiles(GridView grid) {
        String[] labels = new String[grid.getAdapter().getCount()];
        for (int p = 0; p < labels.length; p++) labels[p] = label(grid, p);
        return Arrays.asList(labels);
    }

    /** The page type of the web screen the app opened. */
    static String webType() {
        return next(ActivityWebView.class).getIntent().getExtras().getString("TYPE");
    }
}
