/*
 * Signs in against the test server and checks the "mine" tab of MainActivity and what its rows
 * open: the signature editor, the feedback list and form, and sharing by QR code, WeChat and QQ.
 * Each test starts from signIn with a phone number whose server account decides what the tab
 * shows. Waits mostly go through await, polling a condition until it holds. Server side effects
 * are read back through server.account and server.rows once the screen reports success.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Test;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.tauth.Tencent;
import org.robolectric.shadows.ShadowLog;
import pellevik.svnt.com.agents.shared.WXEntryActivity;
import pellevik.svnt.com.agents.ui.FeedBackAddActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import pellevik.svnt.com.agents.rxdialog.ActivityWebView;
import pellevik.svnt.com.agents.ui.AuthenticationActivity;
import pellevik.svnt.com.agents.ui.FeedBackActivity;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MyAuthenticationActivity;
import pellevik.svnt.com.agents.ui.MyInformationActivity;
import pellevik.svnt.com.agents.ui.MySettingActivity;
import pellevik.svnt.com.agents.ui.SharedActivity;

/** The "mine" tab with feedback and share, push registration and Back on MainActivity. */
public class ProfileTest extends SignedInTest {

    /**
     * Searches the activity's whole decor view, so fields inside any fragment of the screen are
     * found by id.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the "mine" tab and waits for the profile reply. */
    static MainActivity mine(MainActivity main) {
        main.findViewById(R.id.rb_home_right_id).performClick();
        await(() -> text(main, R.id.tv_name).length() > 0);
        return main;
    }

    @Test
    public void mineTabShowsProfileAndStoresSignature() throws Exception {
        MainActivity main = mine(signIn("13800138000"));
        assertEquals("张三", text(main, R.id.tv_name));
        // The phone is shown masked, keeping the first three and last four digits: 13800138000
        // becomes 138****8000.
        assertEquals("138****8000", text(main, R.id.tv_phone));
        assertEquals("已认证", text(main, R.id.tv_authentication));
        // Only the suffix is checked, leaving any label in front of the id free to change.
        assertTrue(text(main, R.id.tv_xtid).endsWith("XT10001"));
        assertEquals("诚信经营，服务至上", text(main, R.id.tv_sign));
        ImageView head = main.findViewById(R.id.img_user);
        // The avatar arrives apart from the text fields, so it gets its own wait.
        await(() -> head.getDrawable() != null);

        main.findViewById(R.id.edit_info).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        EditText edit = popup.getContentView().findViewById(R.id.edit_sign);
        assertEquals("诚信经营，服务至上", edit.getText().toString());
        // An empty signature is refused with a toast and the popup stays open.
        edit.setText("");
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // A valid signature closes the popup only after the reply, hence the wait, and is saved on
        // the account as des.
        edit.setText("童叟无欺");
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        await(() -> !popup.isShowing());
        assertEquals("童叟无欺", text(main, R.id.tv_sign));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("童叟无欺", server.account("13800138000").getString("des"));
    }

    @Test
    public void mineRowsOpenTheirScreensByAuthentication() throws Exception {
        // This account is unauthenticated; the block below signs in with an authenticated one, for
        // which the rows open other screens.
        MainActivity main = mine(signIn("13900139000"));
        assertEquals("139****9000", text(main, R.id.tv_phone));
        assertEquals("未认证", text(main, R.id.tv_authentication));
        // rows, screens and types are parallel arrays: each row tap must start the screen at the
        // same index with that TYPE extra, null where none is passed.
        int[] rows = {R.id.relative_info, R.id.my_authenticate, R.id.my_feed_back, R.id.my_share, R.id.my_settlement, R.id.my_address, R.id.my_setting};
        Class<?>[] screens = {MyAuthenticationActivity.class, AuthenticationActivity.class, FeedBackActivity.class,
                SharedActivity.class, ActivityWebView.class, ActivityWebView.class, MySettingActivity.class};
        String[] types = {null, null, null, null, "我的-结算卡", "我的-收货地址", null};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Activity screen = next(screens[i].asSubclass(Activity.class));
            assertEquals(types[i], screen.getIntent().getStringExtra("TYPE"));
        }

        MainActivity first = mine(signIn("13800138000"));
        // For the authenticated account both the info row and the authenticate row lead to
        // MyInformationActivity, so two are expected in turn.
        first.findViewById(R.id.relative_info).performClick();
        first.findViewById(R.id.my_authenticate).performClick();
        next(MyInformationActivity.class);
        next(MyInformationActivity.class);
    }

    @Test
    public void feedbackListedAndANewOneOfTheChosenTypeStored() throws Exception {
        mine(signIn("13800138000")).findViewById(R.id.my_feed_back).performClick();
        FeedBackActivity list = next(FeedBackActivity.class);
        PullToRefreshListView rows = list.findViewById(R.id.lv_id);
        settle();
        // The first page holds ten rows, and titles are numbered from 1 on screen.
        assertEquals(10, rows(rows));
        assertEquals("1.交易查询页面加载较慢", text(row(rows, 1), R.id.tv_title));

        list.findViewById(R.id.iv_title_right).performClick();
        FeedBackAddActivity add = next(FeedBackAddActivity.class);
        // Choosing radio_system makes the newest stored feedback row carry type 2.
        add.findViewById(R.id.radio_system).performClick();
        type(add, R.id.edit_feedback, "希望支持夜间模式");
        add.findViewById(R.id.btn_submit).performClick();
        await(add::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.rows("feedback").get(0).getString("type"));
        // The list reloads after the form finishes, so the new entry becomes row 1.
        await(() -> text(row(rows, 1), R.id.tv_title).equals("1.希望支持夜间模式"));
    }

    @Test
    public void feedbackPagesToTheEndAndRefusesAnEmptyText() throws Exception {
        mine(signIn("13800138000")).findViewById(R.id.my_feed_back).performClick();
        FeedBackActivity list = next(FeedBackActivity.class);
        PullToRefreshListView rows = list.findViewById(R.id.lv_id);
        settle();
        // Pulling up adds the next page, 12 rows in total; a second pull adds none, showing the
        // end was reached.
        pull(rows, false);
        assertEquals(12, rows(rows));
        pull(rows, false);
        assertEquals(12, rows(rows));
        assertEquals("12.第12条使用建议", text(row(rows, 12), R.id.tv_title));

        list.findViewById(R.id.iv_title_right).performClick();
        FeedBackAddActivity add = next(FeedBackAddActivity.class);
        // Submitting with no text shows a toast and keeps the form open.
        add.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The list is expected back at its first page of ten rows, polled since this does not
        // happen at once.
        await(() -> rows(rows) == 10);
        assertEquals("1.交易查询页面加载较慢", text(row(rows, 1), R.id.tv_title));
    }

    @Test
    public void shareShowsTheAgentsCodeAndHandsOnToWeChatAndQQ() throws Exception {
        mine(signIn("13800138000")).findViewById(R.id.my_share).performClick();
        SharedActivity share = next(SharedActivity.class);
        // The QR image is decoded with ZXing from its raw pixels, so the encoded link is checked
        // rather than the picture.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The link ends with institution id XT10001, the same id the mine tab shows.
        assertTrue(code.endsWith("qrcode.html?institutionid=XT10001"));

        // Each WeChat button opens WXEntryActivity with flag 0 for linear_wx_shared and 1 for
        // linear_friend_shared; clearing the log first means the sendReq line must come from this
        // tap.
        for (int button : new int[]{R.id.linear_wx_shared, R.id.linear_friend_shared}) {
            ShadowLog.clear();
            share.findViewById(button).performClick();
            WXEntryActivity wx = next(WXEntryActivity.class);
            assertEquals(button == R.id.linear_wx_shared ? 0 : 1, wx.getIntent().getIntExtra("flag", -1));
            await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        }

        // A QQ share activity accepting plain-text ACTION_SEND is registered, so the QQ button
        // finds a target; it must start an intent for result aimed at QQ's package carrying a
        // link.
        ComponentName qq = new ComponentName(Tencent.QQ_PACKAGE, Tencent.QQ_PACKAGE + ".ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, send);
        share.findViewById(R.id.linear_qq_shared).performClick();
        Intent toQQ = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.QQ_PACKAGE, toQQ.getPackage());
        assertTrue(toQQ.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
    }

    @Test
    public void startRegistersPushIdAndSetsAlias() throws Exception {
        signIn("13800138000");
        // The registration id must be non-empty and reach the server account as registerId, and
        // the stored alias is the phone number.
        String rid = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(rid.isEmpty());
        await(() -> rid.equals(server.account("13800138000").getString("registerId")));
        assertEquals("13800138000", RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
    }

    @Test
    public void backOnMainAsksForASecondPress() throws Exception {
        MainActivity main = signIn("13800138000");
        // One Back press only shows the press-again toast and leaves MainActivity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
