package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp.svnt.com.okhttputils.OkHttpUtils;
import pellevik.svnt.com.agents.merchant.utils.PermissionUtils;
import pellevik.svnt.com.agents.ui.LoginActivity;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.widget.CustomEditTextView;
import pellevik.svnt.com.agents.widget.svnt.CodeUtils;

/** Runs the app under Robolectric against a fresh stand-in backend for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    /** The user has allowed what the app asks for, so no permission prompt comes between screens. */
    @Before
    public void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_LIST.toArray(new String[0]));
    }

    /** FileProvider keeps its roots in a static cache, which would still name an earlier test's storage. */
    @Before
    public void clearFileProviderCache() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("agents.server", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Idles the main looper until the condition holds: replies come back on OkHttp's threads. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request is under way or queued and every reply has been handled. */
    protected static void settle() {
        okhttp3.Dispatcher requests = OkHttpUtils.getOkHttpClient().dispatcher();
        do await(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        while (requests.runningCallsCount() + requests.queuedCallsCount() > 0);
    }

    protected static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits for the app to start the given screen, and starts it as the host does. */
    protected static <T extends Activity> T next(Class<T> screen) {
        await(() -> peekStarted() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        Object view = screen.findViewById(id);
        assertNotNull(view);
        if (view instanceof CustomEditTextView) ((CustomEditTextView) view).setTextString(text);
        else ((EditText) view).setText(text);
    }

    /** The code that LoginActivity's picture shows, as a person reads it. */
    protected static String pictureCode() throws Exception {
        Field code = CodeUtils.class.getDeclaredField("code");
        code.setAccessible(true);
        return (String) code.get(CodeUtils.getInstance());
    }

    protected static void fillLogin(Activity login, String account, String password) throws Exception {
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        type(login, R.id.login_code, pictureCode());
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Signs in through LoginActivity and returns the MainActivity it opens. */
    protected MainActivity signIn(String account) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(login, account, "abc123");
        return next(MainActivity.class);
    }
}
