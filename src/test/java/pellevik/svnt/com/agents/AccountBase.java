/*
 * Gives the account tests small helpers on top of AppTest: reading a value the app stored, reading
 * a field's prompt, waiting for a toast, opening the settings screen from the main screen, tapping
 * a settings row, and reading a private field by reflection.
 */
package pellevik.svnt.com.agents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevik.corelib.CoreApplication;

import org.robolectric.shadows.ShadowToast;

import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MySettingActivity;

/** Helpers shared by the account tests. */
public abstract class AccountBase extends AppTest {
    /**
     * The tests find ZHANG authenticated with both push switches on, and LI unauthenticated with
     * both switches off.
     */
    static final String ZHANG = "13800138000", LI = "13900139000";

    protected static String stored(String key) {
        // A missing key reads as "", so tests check cleared entries against the empty string.
        return CoreApplication.securitySharedPreference.getString(key, "");
    }

    /** The prompt a CustomEditTextView shows under its field, or null while hidden. */
    protected static String hint(Activity screen, int field) {
        TextView hint = screen.findViewById(field).findViewById(R.id.tv_hint);
        return hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : null;
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static MySettingActivity settings(MainActivity main) {
        main.findViewById(R.id.rb_home_right_id).performClick();
        // Idling the main looper lets the tab switch finish, so my_setting exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_setting).performClick();
        return next(MySettingActivity.class);
    }

    protected static void tapItem(MySettingActivity settings, int position) {
        shadowOf((ListView) settings.findViewById(R.id.lv_id)).performItemClick(position);
    }

    /** A screen field that the app keeps to itself. */
    protected static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
