/*
 * Covers the sign-in life cycle against the test server: the splash screen reusing a stored
 * sign-in, the login form, password recovery and change, signing out, and a session the server no
 * longer knows. Each test either seeds the stored sign-in directly with storeSignIn or goes
 * through signIn. It then follows the chain of screens with next and checks prompts, toasts,
 * stored preferences and the server's account record. A stored ACCOUNT of "" is how these tests
 * see that the app has dropped the sign-in.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevik.corelib.CoreApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import okhttp.svnt.com.okhttputils.RequestAPI;
import pellevik.svnt.com.agents.ui.ForgetActivity;
import pellevik.svnt.com.agents.ui.LoginActivity;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MySettingActivity;
import pellevik.svnt.com.agents.ui.PasswordResetActivity;
import pellevik.svnt.com.agents.ui.PushMsgConfigActivity;
import pellevik.svnt.com.agents.ui.WelcomeActivity;
import pellevik.svnt.com.agents.utils.Constants;

/** Sign-in, the splash, passwords, signing out and an expired session. */
public class AccountTest extends AccountBase {

    /**
     * Seeds the stored sign-in as though it had been made hoursAgo hours earlier. At 3600000 ms
     * per hour, 47 hours puts NOWTIME 169200000 ms back.
     */
    private void storeSignIn(String password, long hoursAgo) {
        CoreApplication.securitySharedPreference.edit().putString("ACCOUNT", ZHANG).putString("PASSWORD", password)
                .putLong("NOWTIME", System.currentTimeMillis() - hoursAgo * 3600000L).apply();
    }

    @Test
    public void splashSignsInAgainWithinTwoDays() {
        // 47 hours is inside the two-day window, so the splash screen signs in again without
        // showing the login form.
        storeSignIn("abc123", 47);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(MainActivity.class);
        // For ZHANG, both Constants flags come back true and XTID is set. The LI sign-in test
        // expects both flags false.
        assertTrue(Constants.isAuthentication);
        assertTrue(Constants.isFIRSTAGENTS);
        assertEquals("XT10001", Constants.XTID);
    }

    @Test
    public void splashOpensLoginWhenSignInIsTwoDaysOldOrRefused() {
        // Exactly 48 hours is already too old, so the window closes before two full days.
        storeSignIn("abc123", 48);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(LoginActivity.class);

        // A recent sign-in whose password the server refuses also ends on the login form, which
        // then shows the server's error toast.
        storeSignIn("wrong1", 1);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(LoginActivity.class);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInStoresSessionAndFlags() throws Exception {
        signIn(LI);
        assertEquals(LI, stored("ACCOUNT"));
        assertEquals("abc123", stored("PASSWORD"));
        // NOWTIME is read back as text and parsed, and it must be less than a minute old.
        assertTrue(System.currentTimeMillis() - Long.parseLong(stored("NOWTIME")) < 60000);
        // The key is spelled SEESIONID as stored, and its value must equal the session id held by
        // RequestAPI.
        assertEquals(RequestAPI.SESSION_ID, stored("SEESIONID"));
        assertFalse(Constants.isAuthentication);
        assertFalse(Constants.isFIRSTAGENTS);
        assertEquals("XT10002", Constants.XTID);
    }

    @Test
    public void loginPromptsForEmptyShortAndWrongCodeWithoutSending() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Submitting an empty form shows all three prompts at once.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("登录账号不能为空", hint(login, R.id.login_account));
        assertEquals("请输入6位以上密码", hint(login, R.id.login_password));
        assertEquals("请输入4位的验证码", hint(login, R.id.login_code));

        ImageView picture = login.findViewById(R.id.btn_code);
        // The bitmap is compared by identity: a tap must put a new bitmap in the view.
        Object shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        String old = pictureCode();
        picture.performClick();
        assertNotSame(shown, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        type(login, R.id.login_account, ZHANG);
        type(login, R.id.login_password, "abc12");
        // The code shown before the refresh is now stale. If the refresh happened to draw the same
        // code, the test types xxxx so the entry stays wrong.
        type(login, R.id.login_code, old.equals(pictureCode()) ? "xxxx" : old);
        login.findViewById(R.id.btn_login).performClick();
        // The account prompt clears once the field is filled, while the five-character password
        // and the stale code still fail.
        assertNull(hint(login, R.id.login_account));
        assertEquals("请输入6位以上密码", hint(login, R.id.login_password));
        assertEquals("请输入正确的验证码", hint(login, R.id.login_code));
        // No dialog has been shown, which the test takes to mean no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This password differs from the stored one by its last character.
        fillLogin(login, ZHANG, "abc124");
        awaitToast("用户名或密码错误");
        // No screen was started, the form stays open, and no sign-in was stored.
        assertNull(peekStarted());
        assertFalse(login.isFinishing());
        assertEquals("", stored("ACCOUNT"));
    }

    @Test
    public void forgottenPasswordIsResetAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forget).performClick();
        ForgetActivity forget = next(ForgetActivity.class);
        type(forget, R.id.forget_account, ZHANG);
        // The phone field gets the same number as the account, the pairing the server accepts;
        // another test shows a different number being refused.
        type(forget, R.id.forget_phone, ZHANG);
        TextView send = forget.findViewById(R.id.forget_send_code);
        send.performClick();
        await(() -> !send.isClickable());
        // Right after sending, the countdown shows 59.
        assertEquals("59", send.getText().toString().trim());
        // The host's clock runs on a little while the screen animates, so the countdown's last tick
        // falls within the minute but after 59 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // When the countdown ends, the button shows its original label again and accepts taps.
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());

        type(forget, R.id.forget_code, server.lastSmsCode());
        forget.findViewById(R.id.btn_submit).performClick();
        PasswordResetActivity reset = next(PasswordResetActivity.class);
        // When reached from password recovery, the reset screen hides the old-password field.
        assertEquals(View.GONE, reset.findViewById(R.id.edit_old_pwd).getVisibility());
        type(reset, R.id.edit_new_pwd, "new456");
        type(reset, R.id.edit_new_pwd2, "new456");
        reset.findViewById(R.id.btn_submit).performClick();
        login = next(LoginActivity.class);
        // The new password has reached the server, and the login screen accepts it.
        assertEquals("new456", server.account(ZHANG).getString("password"));
        fillLogin(login, ZHANG, "new456");
        next(MainActivity.class);
    }

    @Test
    public void forgetChecksCodeAndNewPasswords() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.forget_account, ZHANG);
        // A phone number that differs from the account's is refused with a toast.
        type(forget, R.id.forget_phone, "13800138001");
        View send = forget.findViewById(R.id.forget_send_code);
        send.performClick();
        awaitToast("账号与手机号不匹配");
        type(forget, R.id.forget_phone, ZHANG);
        send.performClick();
        await(() -> !send.isClickable());
        // Types any code other than the one sent: 111111 if the real code is 000000, and 000000
        // otherwise.
        type(forget, R.id.forget_code, server.lastSmsCode().equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的验证码", hint(forget, R.id.forget_code));
        assertNull(peekStarted());

        type(forget, R.id.forget_code, server.lastSmsCode());
        forget.findViewById(R.id.btn_submit).performClick();
        PasswordResetActivity reset = next(PasswordResetActivity.class);
        // A five-character password breaks the 6-12 rule, and the confirm field shows its own
        // prompt.
        type(reset, R.id.edit_new_pwd, "new45");
        type(reset, R.id.edit_new_pwd2, "new45");
        reset.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入6-12位新密码", hint(reset, R.id.edit_new_pwd));
        assertEquals("请输入确认密码", hint(reset, R.id.edit_new_pwd2));
        type(reset, R.id.edit_new_pwd, "new456");
        // Passwords that differ in one character are caught on the confirm field.
        type(reset, R.id.edit_new_pwd2, "new457");
        reset.findViewById(R.id.btn_submit).performClick();
        assertEquals("密码请保持一致", hint(reset, R.id.edit_new_pwd2));
        // Idling lets any request finish before the test checks that the server password is
        // unchanged and no screen opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc123", server.account(ZHANG).getString("password"));
        assertNull(peekStarted());
    }

    @Test
    public void passwordChangedFromSettingsSignsInAgain() throws Exception {
        MySettingActivity settings = settings(signIn(ZHANG));
        // Settings row 0 opens the reset screen with the old-password field in use.
        tapItem(settings, 0);
        PasswordResetActivity reset = next(PasswordResetActivity.class);
        type(reset, R.id.edit_old_pwd, "abc123");
        type(reset, R.id.edit_new_pwd, "new789");
        type(reset, R.id.edit_new_pwd2, "new789");
        reset.findViewById(R.id.btn_submit).performClick();
        LoginActivity login = next(LoginActivity.class);
        // A change made from settings signs the user out: the stored account is cleared and the
        // next login must use the new password.
        assertEquals("密码修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", stored("ACCOUNT"));
        fillLogin(login, ZHANG, "new789");
        next(MainActivity.class);
    }

    @Test
    public void passwordChangeNeedsTheRightOldPassword() throws Exception {
        MySettingActivity settings = settings(signIn(ZHANG));
        tapItem(settings, 0);
        PasswordResetActivity reset = next(PasswordResetActivity.class);
        type(reset, R.id.edit_new_pwd, "new789");
        type(reset, R.id.edit_new_pwd2, "new789");
        reset.findViewById(R.id.btn_submit).performClick();
        // An empty old password is caught on the screen. A wrong one reaches the server, which
        // answers with a toast and leaves the password as it was.
        assertEquals("请输入原始密码", hint(reset, R.id.edit_old_pwd));
        type(reset, R.id.edit_old_pwd, "abc999");
        reset.findViewById(R.id.btn_submit).performClick();
        awaitToast("原密码错误");
        assertFalse(reset.isFinishing());
        assertNull(peekStarted());
        assertEquals("abc123", server.account(ZHANG).getString("password"));
    }

    @Test
    public void signOutClearsSignInAndClosesScreens() throws Exception {
        MainActivity main = signIn(ZHANG);
        MySettingActivity settings = settings(main);
        // Signing out finishes both open screens and clears the account and password from storage.
        settings.findViewById(R.id.tv_out_login).performClick();
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals("", stored("ACCOUNT"));
        assertEquals("", stored("PASSWORD"));
        next(LoginActivity.class);
    }

    @Test
    public void expiredSessionSignsOut() throws Exception {
        MainActivity main = signIn(ZHANG);
        MySettingActivity settings = settings(main);
        BackendServer forgetful = server; // the server restarts and forgets every session
        // Port 0 lets the new server take any free port. The property points the app at it, so the
        // next request carries a session the new server does not know.
        server = BackendServer.start(0);
        System.setProperty("agents.server", server.url());
        // The push screen's first request is rejected as expired. The app then opens login,
        // finishes the older screens and clears the stored sign-in.
        tapItem(settings, 1);
        next(PushMsgConfigActivity.class);
        next(LoginActivity.class);
        assertEquals("您的帐号已失效，请重启登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals("", stored("ACCOUNT"));
        // The old server is stopped only at the end, so it is reached only after every assertion
        // has passed.
        forgetful.stop();
    }
}
