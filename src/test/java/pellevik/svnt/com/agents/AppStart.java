/*
 * Launches the app as the Android launcher would and prints every screen it reaches. start() first
 * sets the agents.server property that the app's requests are sent to. It then resolves the
 * launcher activity for this package and loops: build the screen, print its texts, wait for the
 * next started activity. texts() walks the view tree depth first. nextScreen() ends the loop by
 * returning null once no new screen starts within five seconds.
 */
package pellevik.svnt.com.agents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start: plays the Android host under Robolectric. It starts the stand-in backend, points the
 * app's server setting at it, launches the launcher activity that the manifest names and prints
 * each screen the app reaches, with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        // Set before any screen is built, so the first screen's requests already go to this
        // server.
        System.setProperty("agents.server", server.url());
        try {
            // setPackage limits the query below to this app's own activities.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first match; get(0) throws IndexOutOfBoundsException if the manifest names
            // no launcher activity.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0).get(0);
            // The query result only describes a match; setting the class name gives the intent the
            // explicit component that the loop reads.
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            while (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // setup() drives the activity through create, start, resume and visible, so its
                // views are attached and isShown() can be true when texts() runs.
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                System.out.println("== " + screen.getSimpleName());
                for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                    System.out.println("   " + text);
                }
                // The screen just printed is not destroyed; it stays alive while the next one is
                // built.
                intent = nextScreen();
            }
        } finally {
            // Runs even when building or printing a screen throws, so the server is always
            // stopped.
            server.stop();
        }
    }

    /**
     * Polls for up to 5000 ms. Each turn runs the pending main-looper tasks, so a posted
     * startActivity takes effect, then consumes one started intent.
     */
    private static Intent nextScreen() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the host's own screens (such as the permission request) have no component here
            if (next != null && next.getComponent() != null) return next;
            // The pause lets work on other threads, such as network replies, post to the main
            // looper before the next idle.
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Collects text in depth-first order into out and returns that same list.
     */
    private static List<String> texts(View view, List<String> out) {
        // isShown() is false when this view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) return out;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so empty inputs print their prompt; the null
            // check covers a missing hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.add(shown.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
