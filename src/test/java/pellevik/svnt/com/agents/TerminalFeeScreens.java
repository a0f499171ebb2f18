package pellevik.svnt.com.agents;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;


/** Ways into the terminal and fee screens, shared by TerminalTest and FeeTest. */
public abstract class TerminalFeeScreens extends HomeBase {

    /** The host's media player plays any sound given it (the scanner's beep). */
    @Before
    public void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Taps the home page tile with this name. */
    protected static void tapTile(Activity main, String name) {
        tapTile((GridView) main.findViewById(R.id.grid_view), name);
    }

    /** The view under root that shows this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Hands the result the finished screen set back to the screen that started it, as the host does. */
    protected static void returnResult(Activity host, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(host).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits for the next screen the app starts and returns its intent, left for next(...) to take. */
    protected static Intent started() {
        await(() -> peekStarted() != null);
        return peekStarted();
    }

    /** Lets the given time pass on the main looper (delayed posts, animations, layout). */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
