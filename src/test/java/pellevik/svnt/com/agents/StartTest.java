/*
 * Checks that exactly one launcher activity is declared in the app's own package and that it is
 * the welcome screen. It then starts that screen and expects it to lead on to the login screen.
 * Limiting the intent query to the package keeps other launcher entries out of the count.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import pellevik.svnt.com.agents.ui.LoginActivity;
import pellevik.svnt.com.agents.ui.WelcomeActivity;

public class StartTest extends AppTest {

    @Test
    public void launcherIsWelcomeAndLeadsToLoginWithoutStoredSignIn() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals(WelcomeActivity.class.getName(), found.get(0).activityInfo.name);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(LoginActivity.class);
    }
}
