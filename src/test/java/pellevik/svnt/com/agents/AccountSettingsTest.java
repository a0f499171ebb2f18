/*
 * Drives the settings screens from a signed-in main screen and checks each result both on screen
 * and in the server's stored account. Push tests reach the push screen through the settings list
 * and wait for its first load before they touch the switches. Web-page tests fetch the URL each
 * WebView loaded and look for its heading. Real-name tests fill the four fields, send the SMS code
 * and type the one the server issued, then check the stored record and the masked values shown
 * afterwards.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import pellevik.svnt.com.agents.rxdialog.ActivityWebView;
import pellevik.svnt.com.agents.ui.AuthenticationActivity;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MyAuthenticationActivity;
import pellevik.svnt.com.agents.ui.MyInformationActivity;
import pellevik.svnt.com.agents.ui.MySettingActivity;
import pellevik.svnt.com.agents.ui.PushMsgConfigActivity;

/** Push settings, the settings' web pages and the real-name check. */
public class AccountSettingsTest extends AccountBase {
    /**
     * The real-name checks accept this card number and ID. The failing test changes the last
     * character of each to get values they reject.
     */
    private static final String CARD = "6228480012345678903", ID = "44030519850612231X";

    /**
     * Settings row 1 opens the push screen. Polling its private isFirst flag until it reads FALSE
     * means the switches are only read after that flag flips, which these tests treat as the end
     * of the first load.
     */
    private PushMsgConfigActivity pushSettings(String account) throws Exception {
        MySettingActivity settings = settings(signIn(account));
        tapItem(settings, 1);
        PushMsgConfigActivity push = next(PushMsgConfigActivity.class);
        await(() -> Boolean.FALSE.equals(field(push, "isFirst")));
        return push;
    }

    @Test
    public void pushSwitchesShowAndChangeStoredState() throws Exception {
        PushMsgConfigActivity push = pushSettings(ZHANG);
        Switch receive = push.findViewById(R.id.switch_receive_status), pushed = push.findViewById(R.id.switch_push_status);
        assertTrue(receive.isChecked());
        assertTrue(pushed.isChecked());
        // This is the live stored record of the account on the test server, so polling it shows
        // each change a click sends.
        JSONObject a = server.account(ZHANG);
        // Turning receiving off writes "01" to both statuses and also unchecks the push switch, so
        // "01" means off and "00" means on.
        receive.performClick();
        await(() -> "01".equals(a.getString("receiveStatus")) && "01".equals(a.getString("pushStatus")));
        assertFalse(pushed.isChecked());
        receive.performClick();
        await(() -> "00".equals(a.getString("receiveStatus")));
        // With receiving back on, push can be turned on again by itself.
        pushed.performClick();
        await(() -> "00".equals(a.getString("pushStatus")));
        assertTrue(pushed.isChecked());
    }

    @Test
    public void pushCannotBeTurnedOnWhileNotReceiving() throws Exception {
        PushMsgConfigActivity push = pushSettings(LI);
        Switch pushed = push.findViewById(R.id.switch_push_status);
        assertFalse(((Switch) push.findViewById(R.id.switch_receive_status)).isChecked());
        assertFalse(pushed.isChecked());
        // The click is refused on the screen: the switch stays off and a toast asks for message
        // receiving to be turned on first.
        pushed.performClick();
        assertFalse(pushed.isChecked());
        assertEquals("请先开启‘账务消息接收’", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsWebPagesOpenAndLoad() throws Exception {
        MySettingActivity settings = settings(signIn(ZHANG));
        String[] types = {"我的-常见问题", "我的-关于我们"};
        // Settings rows 2 and 3 open the two web pages in order, and each page's title is the
        // matching types entry.
        for (int i = 0; i < 2; i++) {
            tapItem(settings, 2 + i);
            ActivityWebView page = next(ActivityWebView.class);
            assertEquals(types[i], ((TextView) page.findViewById(R.id.view_text_title)).getText().toString());
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            // Fetches the page the WebView last loaded. Scanner with the \A delimiter returns the
            // whole stream as one token.
            try (InputStream in = new URL(url).openStream()) {
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(html, html.contains("<h1>" + types[i] + "</h1>"));
            }
        }
    }

    /** Signs in and opens the "mine" tab. */
    private MainActivity mine(String account) throws Exception {
        MainActivity main = signIn(account);
        main.findViewById(R.id.rb_home_right_id).performClick();
        // Idling lets the tab switch finish so the tab's views can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private AuthenticationActivity realNameScreen(MainActivity main) {
        main.findViewById(R.id.my_authenticate).performClick();
        return next(AuthenticationActivity.class);
    }

    private static void fill(AuthenticationActivity auth, String name, String card, String id, String phone) {
        type(auth, R.id.custom_edit_name, name);
        type(auth, R.id.custom_edit_cast, card);
        type(auth, R.id.custom_edit_idCard, id);
        type(auth, R.id.custom_edit_phone, phone);
    }

    @Test
    public void realNameCheckIsStoredAndShownMasked() throws Exception {
        MainActivity main = mine(LI);
        main.findViewById(R.id.relative_info).performClick();
        MyAuthenticationActivity phone = next(MyAuthenticationActivity.class);
        // The shown number keeps its first three and last four digits, with four stars for the
        // middle four.
        await(() -> "139****9000".equals(((TextView) phone.findViewById(R.id.tv_phone)).getText().toString()));

        AuthenticationActivity auth = realNameScreen(main);
        fill(auth, "李四", CARD, ID, LI);
        TextView send = auth.findViewById(R.id.btn_code);
        send.performClick();
        // The code button stops being clickable once its countdown starts, which the test takes as
        // the sign that the SMS was sent.
        await(() -> !send.isClickable());
        type(auth, R.id.custom_edit_code, server.lastSmsCode());
        auth.findViewById(R.id.btn_submit).performClick();
        await(auth::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = server.account(LI).getJSONObject("auth");
        // The four stored values are joined with "|" so that one assertion reports every mismatch
        // at once.
        assertEquals("李四|" + ID + "|" + CARD + "|" + LI, stored.getString("name") + "|" + stored.getString("idnumber")
                + "|" + stored.getString("ccnumber") + "|" + stored.getString("telephone"));

        // Leaving the tab and coming back reloads it, so the authenticated state is fetched again.
        main.findViewById(R.id.rb_home_left_id).performClick();
        main.findViewById(R.id.rb_home_right_id).performClick();
        await(() -> "已认证".equals(((TextView) main.findViewById(R.id.tv_authentication)).getText().toString()));
        // Once the account is authenticated, the same row opens the information screen instead of
        // the real-name form.
        main.findViewById(R.id.my_authenticate).performClick();
        MyInformationActivity info = next(MyInformationActivity.class);
        await(() -> "李四".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("139****9000", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        // The 18-character ID keeps its first four and last four characters, with ten stars
        // between them.
        assertEquals("4403**********231X", ((TextView) info.findViewById(R.id.tv_idCard)).getText().toString());
    }

    @Test
    public void realNameFieldsAreCheckedBeforeSending() throws Exception {
        AuthenticationActivity auth = realNameScreen(mine(LI));
        // The latest dialog is kept so the test can later prove that no new dialog appeared while
        // the fields were invalid.
        Dialog shown = ShadowDialog.getLatestDialog();
        // The input is an empty name, a card and an ID each with a changed last character, and a
        // phone number one digit short.
        fill(auth, "", "6228480012345678904", "440305198506122310", "1390013900");
        // Sending the code checks only the phone field.
        auth.findViewById(R.id.btn_code).performClick();
        assertEquals("请输入正确的手机号码", hint(auth, R.id.custom_edit_phone));
        auth.findViewById(R.id.btn_submit).performClick();
        assertEquals("姓名不能为空", hint(auth, R.id.custom_edit_name));
        assertEquals("请输入正确的银行卡号", hint(auth, R.id.custom_edit_cast));
        assertEquals("请输入正确的身份证号码", hint(auth, R.id.custom_edit_idCard));
        assertEquals("请输入验证码", hint(auth, R.id.custom_edit_code));
        assertSame(shown, ShadowDialog.getLatestDialog());

        fill(auth, "李四", CARD, ID, LI);
        View send = auth.findViewById(R.id.btn_code);
        send.performClick();
        await(() -> !send.isClickable());
        // Types any code other than the one sent: if the real code is 000000, the test types
        // 111111.
        type(auth, R.id.custom_edit_code, server.lastSmsCode().equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的验证码", hint(auth, R.id.custom_edit_code));
        // Idling lets any reply arrive before the test checks that the screen stayed open and
        // nothing was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(auth.isFinishing());
        assertNull(server.account(LI).get("auth"));
    }
}
