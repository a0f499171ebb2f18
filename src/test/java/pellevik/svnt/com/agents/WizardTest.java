/*
 * Walks the merchant wizard's pages 0 to 4 as a user would, after signing in and starting the
 * entry screen by class name. Fields are read and filled through each page fragment's views, and
 * choices come from list screens opened for a result, the OCR camera screen and the photo picker.
 * At each step the test checks what the backend stored for the order. On start, RxJava's
 * computation scheduler is replaced by a TestScheduler so that tap() can move past click
 * throttles; it is reset after each test. Results of screens started for a result are passed to
 * the wizard's shadow by hand, and each is followed by a main-looper idle so the wizard's
 * callbacks run before the next step. The step helpers build on each other in page order, and each
 * test fails or varies one step.
 */
package pellevik.svnt.com.agents;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp.svnt.com.okhttputils.RequestAPI;
import pellevik.svnt.com.agents.merchant.utils.SpMerchantManager;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantActivity;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantAddressSelectActivity;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantDataSelectActivity;
import pellevik.svnt.com.agents.merchant.view.activity.MerchantEndActivity;
import pellevik.svnt.com.agents.ui.LoginActivity;

import com.baidu.ocr.ui.camera.CameraActivity;

/** The quality-merchant wizard, started by name as the host does, against the stand-in backend. */
public class WizardTest extends AppTest {
    /**
     * These are recognition answers in the JSON shape the app reads. The licence answer gives the
     * company name and credit code that the licence test then finds in the page 1 fields.
     */
    private static final String LICENCE = "{\"words_result\":{\"单位名称\":{\"words\":\"上海优选餐饮有限公司\"},\"社会信用代码\":{\"words\":\"91310115MA1H7A2B3C\"}}}";
    /**
     * The ID card answer supplies the name and number shown on pages 1 and 2 and sent as
     * shareholderCardNo and privateCleanCredentialsNo.
     */
    private static final String ID_CARD = "{\"words_result\":{\"姓名\":{\"words\":\"王小明\"},\"公民身份号码\":{\"words\":\"310101199001011234\"}}}";
    /**
     * The card number contains spaces; the settlement page shows it without them, as
     * 6222020200112230.
     */
    private static final String BANK_CARD = "{\"result\":{\"bank_card_number\":\"6222 0202 0011 2230\",\"bank_card_type\":1,\"bank_name\":\"工商银行\"}}";

    /** Stands in for the clock the click throttles read, so taps a moment apart all count. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set by open(...) and set again when a refused submit reopens the wizard. v, page and every
     * result hand-back act on it, so it must be set before any of them.
     */
    private MerchantActivity wizard;

    @After
    public void resetRx() {
        // Restores RxJava's default schedulers so the TestScheduler installed in startScreen
        // doesn't reach the next test.
        RxJavaPlugins.reset();
    }

    // ---- the host's part ----

    /** Signs in, then starts MerchantStartActivity by its name. */
    private Activity startScreen() throws Exception {
        // The scheduler hook is installed after signing in, so sign-in runs on the usual
        // schedulers and the wizard's work runs on the test clock.
        signIn("13800138000");
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The class is loaded by name and checked as an Activity subclass at run time, so the test
        // needs no compile-time reference to it.
        String name = "pellevik.svnt.com.agents.merchant.view.activity.MerchantStartActivity";
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps an entry row and takes the wizard it opens. */
    private MerchantActivity open(Activity start, int row) {
        // tap asserts that the row has a click listener; the started wizard is kept in the field
        // for the other helpers.
        tap(start.findViewById(row));
        wizard = next(MerchantActivity.class);
        return wizard;
    }

    /**
     * Opens the wizard from the first entry row.
     */
    private MerchantActivity open() throws Exception {
        return open(startScreen(), R.id.layout_one);
    }

    private void tap(View v) {
        // performClick returns false when no listener is attached, so tapping the wrong view fails
        // here.
        assertTrue(v.performClick());
        // Moving the TestScheduler 10 seconds lets any throttle window close, so taps in quick
        // succession all count; idling then runs what the click posted.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pager's current index, from 0 for basic info to 4 for photos.
     */
    private int page() {
        return ((ViewPager) wizard.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /**
     * Looks the view up in that page's fragment; if the fragment has no view yet, getView() is
     * null and the call throws.
     */
    private View v(int page, int id) {
        return wizard.mFragments.get(page).getView().findViewById(id);
    }

    private String text(int page, int id) {
        return ((TextView) v(page, id)).getText().toString();
    }

    /**
     * Sets the text directly, which still runs any TextWatcher on the field.
     */
    private void put(int page, int id, String s) {
        ((EditText) v(page, id)).setText(s);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Takes the list screen the app opened for a result, taps a row on each list it shows, and hands its result back. */
    private void choose(Class<? extends Activity> screen, int list, int... rows) {
        // Each pick in a multi-level list replaces the adapter, so before every row the loop waits
        // for an adapter other than the last one tapped. For the address screen with rows 1, 0, 1,
        // that means row 1 of the first level, row 0 of the next, then row 1 of the third.
        Activity s = next(screen);
        ListAdapter[] seen = {null};
        for (int row : rows) {
            ListView lv = s.findViewById(list);
            await(() -> lv.getAdapter() != null && lv.getAdapter() != seen[0]);
            seen[0] = lv.getAdapter();
            // The row view is built from the adapter, so listeners that read the clicked view get
            // a real one.
            lv.performItemClick(seen[0].getView(row, null, lv), row, row);
        }
        // The list screen must finish itself after its last pick. Its own starting intent is used
        // as the request when the result is passed to the wizard.
        await(s::isFinishing);
        shadowOf(wizard).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The OCR camera screen: the words file beside the picture holds what recognition answers. */
    private void camera(String words) throws IOException {
        // The words file goes next to the output path named in the camera intent, with ".txt"
        // appended. Its folder is created first, and the file is written before the camera screen
        // is taken with next.
        await(() -> peekStarted() != null);
        Intent intent = peekStarted();
        File txt = new File(intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH) + ".txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), words.getBytes(UTF_8));
        Activity cam = next(CameraActivity.class);
        // The camera screen's result code and data go to the wizard, paired with the camera
        // intent.
        shadowOf(wizard).receiveResult(intent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 64 by 48 single-colour JPEG at quality 90, so the file decodes as a real picture.
     */
    private static File picture(File f) throws IOException {
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF88AA66);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** A tile of the photo page: SelectDialog, then the system camera (writing where the app asked) or the album. */
    private void photo(int tile, boolean album) throws IOException {
        // Opens the choice dialog; the asserted actions show that item 0 asks for the camera and
        // item 1 for the album.
        tap(v(4, tile));
        Dialog select = ShadowDialog.getLatestDialog();
        ListView lv = select.findViewById(R.id.lv_select);
        lv.performItemClick(lv.getAdapter().getView(album ? 1 : 0, null, lv), album ? 1 : 0, 0);
        // Takes the started intent off the queue directly, so next(...) will not see it.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent answer = new Intent();
        if (album) {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            // For the album, the picture is written to app storage and returned as the result's
            // data URI.
            answer.setData(Uri.fromFile(picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg"))));
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // For the camera, the leading "/external/" is cut from the output URI's path and the
            // rest is taken under the shadow external storage folder. For example,
            // "/external/images/a.jpg" is written to "images/a.jpg" there.
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", "")));
        }
        // The result code is always RESULT_OK; for the camera the answer carries no data, because
        // the picture is already at the asked path.
        shadowOf(wizard).receiveResult(asked, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a row's date dialog, sets the date from a year-month-day string and presses the button
     * labelled 确定.
     */
    private void date(int page, int row, String ymd) {
        tap(v(page, row));
        Dialog d = ShadowDialog.getLatestDialog();
        String[] p = ymd.split("-");
        find(d.getWindow().getDecorView(), DatePicker.class, null)
                .updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        find(d.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    /**
     * Depth-first search for the first view of the type. A label also requires equal text, and the
     * cast to TextView means a labelled search must ask for a TextView type.
     */
    private static <V extends View> V find(View root, Class<V> type, String label) {
        if (type.isInstance(root) && (label == null || label.equals(((TextView) root).getText().toString())))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, label);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Uploads finish after the tap returns, so this waits until the page's result text reads 上传成功.
     */
    private void uploaded(int page, int result) {
        await(() -> "上传成功".equals(text(page, result)));
    }

    /**
     * Taps the button on the page before the target and waits for the pager to reach it; nextTo(2,
     * …) taps on page 1.
     */
    private void nextTo(int page, int button) {
        tap(v(page - 1, button));
        await(() -> page() == page);
    }

    // ---- the steps on good input ----

    private void fillBasic(String name) {
        // The picks on page 0 are trade type row 0, merchant type row 1, link type row 0 and
        // address rows 1, 0, 1. The stored mcc, mercNature, mercProv and mercTown asserted in the
        // basic-info test come from these picks.
        tap(v(0, R.id.layout_merchant_trade_type));
        choose(MerchantDataSelectActivity.class, R.id.list_data, 0);
        tap(v(0, R.id.layout_merchant_type));
        choose(MerchantDataSelectActivity.class, R.id.list_data, 1);
        tap(v(0, R.id.layout_merchant_link_type));
        choose(MerchantDataSelectActivity.class, R.id.list_data, 0);
        tap(v(0, R.id.layout_merchant_address));
        choose(MerchantAddressSelectActivity.class, R.id.list_address, 1, 0, 1);
        // An area of 120 and 11-digit phone numbers pass page 0's checks; the refusal test swaps
        // in a 10-digit phone and an area of 5000.
        put(0, R.id.edit_merchant_name, name);
        put(0, R.id.edit_merchant_business, "餐饮");
        put(0, R.id.edit_merchant_user, "王小明");
        put(0, R.id.edit_merchant_phone, "13912345678");
        put(0, R.id.edit_merchant_urgent_phone, "13812345678");
        put(0, R.id.edit_merchant_address_detail, "张杨路100号");
        put(0, R.id.edit_merchant_area, "120");
        put(0, R.id.edit_merchant_devices_number, "2");
    }

    private void stepOne(String name) {
        fillBasic(name);
        nextTo(1, R.id.button_next);
    }

    /**
     * Page 1 takes three uploads in this order: licence, ID front and ID back. Each is awaited
     * before the next tap, and the back gets an empty JSON object as its answer.
     */
    private void uploadsTwo() throws IOException {
        tap(v(1, R.id.layout_image_business));
        camera(LICENCE);
        uploaded(1, R.id.text_image_business_result);
        tap(v(1, R.id.layout_image_id_card_head));
        camera(ID_CARD);
        uploaded(1, R.id.text_image_id_card_head_result);
        tap(v(1, R.id.layout_image_id_card_tail));
        camera("{}");
        uploaded(1, R.id.text_image_id_card_tail_result);
    }

    /**
     * The registered address repeats the page 0 picks. The licence runs from 2015 to 2035 and the
     * ID from 2016 to 2036, each end after its start.
     */
    private void fillTwo() throws IOException {
        uploadsTwo();
        tap(v(1, R.id.layout_merchant_business_address));
        choose(MerchantAddressSelectActivity.class, R.id.list_address, 1, 0, 1);
        put(1, R.id.edit_merchant_address_detail, "张杨路100号");
        put(1, R.id.edit_merchant_capital, "100");
        date(1, R.id.layout_merchant_time_bus_start, "2015-03-01");
        date(1, R.id.layout_merchant_time_bus_end, "2035-03-01");
        date(1, R.id.layout_merchant_time_id_start, "2016-05-01");
        date(1, R.id.layout_merchant_time_id_end, "2036-05-01");
    }

    /**
     * The settlement type is chosen first because the bank card tile refuses to open without it.
     * The stmTyp asserted in the settlement test comes from this pick of row 1.
     */
    private void stepThree() throws IOException {
        tap(v(2, R.id.layout_merchant_settle_type));
        choose(MerchantDataSelectActivity.class, R.id.list_data, 1);
        tap(v(2, R.id.layout_image_bank));
        camera(BANK_CARD);
        uploaded(2, R.id.text_image_bank_result);
        tap(v(2, R.id.layout_image_id_card_head));
        camera(ID_CARD);
        uploaded(2, R.id.text_image_id_card_head_result);
        tap(v(2, R.id.layout_image_id_card_tail));
        camera("{}");
        uploaded(2, R.id.text_image_id_card_tail_result);
        date(2, R.id.layout_merchant_time_id_start, "2016-05-01");
        date(2, R.id.layout_merchant_time_id_end, "2036-05-01");
        // The bank area takes two levels, rows 1 and 0, so that list screen must finish after the
        // second pick.
        tap(v(2, R.id.layout_merchant_bank_add));
        choose(MerchantAddressSelectActivity.class, R.id.list_address, 1, 0);
        tap(v(2, R.id.layout_merchant_settle_bank));
        choose(MerchantDataSelectActivity.class, R.id.list_data, 0);
        tap(v(2, R.id.layout_merchant_bank_name_branch));
        choose(MerchantDataSelectActivity.class, R.id.list_data, 1);
        // The bank and branch picks give the stmBankNm1, stmLbankNo1 and stmBankDetail asserted in
        // the settlement test.
        put(2, R.id.edit_merchant_settle_start_money, "100");
        nextTo(3, R.id.button_next);
    }

    /**
     * Debit 0.5, credit 0.6 and a cap of 20 for both T1 and D0 fall inside the limits that the
     * rate test's refusal toasts name.
     */
    private void fillFour() {
        put(3, R.id.edit_merchant_t1_deb, "0.5");
        put(3, R.id.edit_merchant_t1_cre, "0.6");
        put(3, R.id.edit_merchant_t1_top, "20");
        put(3, R.id.edit_merchant_d0_deb, "0.5");
        put(3, R.id.edit_merchant_d0_cre, "0.6");
        put(3, R.id.edit_merchant_d0_top, "20");
    }

    /** Steps 1 to 4 on good input, ending on the photo page. */
    private String toPhotos(String name) throws IOException {
        stepOne(name);
        fillTwo();
        nextTo(2, R.id.button_next);
        stepThree();
        fillFour();
        nextTo(4, R.id.button_next);
        return SpMerchantManager.getMerOneOrderNo();
    }

    /**
     * Takes tiles 01 and 08 by camera and 06 from the album. Each tile's upload is then awaited by
     * its own result text, so the order of the waits does not matter.
     */
    private void photos() throws IOException {
        photo(R.id.layout_merchant_five_01, false);
        photo(R.id.layout_merchant_five_06, true);
        photo(R.id.layout_merchant_five_08, false);
        uploaded(4, R.id.text_merchant_five_08_right);
        uploaded(4, R.id.text_merchant_five_06_right);
        uploaded(4, R.id.text_merchant_five_01_right);
    }

    /**
     * Returns the backend's stored JSON for one page of the current order, keyed "page1" to
     * "page4".
     */
    private JSONObject order(String page) {
        return server.order(SpMerchantManager.getMerOneOrderNo()).getJSONObject(page);
    }

    // ---- tests ----

    @Test
    public void eachEntryRowOpensTheWizardOnItsFirstPage() throws Exception {
        // Reuses one entry screen and opens a wizard from each of the five entry rows; every one
        // lands on page 0 with the basic-info title.
        Activity start = startScreen();
        for (int row : new int[]{R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four, R.id.layout_five}) {
            open(start, row);
            assertEquals(0, page());
            assertEquals("基本信息", ((TextView) wizard.findViewById(R.id.view_text_title)).getText().toString());
        }
    }

    @Test
    public void basicInfoGetsTheOrderNumberAndASecondPassSendsNext() throws Exception {
        open();
        fillBasic("上海优选餐饮");
        // The first pass creates the order, so afterwards the backend knows the stored number.
        tap(v(0, R.id.button_next));
        await(() -> page() == 1);
        String no = SpMerchantManager.getMerOneOrderNo();
        assertNotNull(server.order(no));
        JSONObject one = order("page1");
        assertEquals("上海优选餐饮", one.getString("mercSnm"));
        assertEquals("1", one.getString("mcc"));
        assertEquals("2", one.getString("mercNature"));
        assertEquals("310000", one.getString("mercProv"));
        assertEquals("310115", one.getString("mercTown"));
        assertEquals("上海市, 上海市, 浦东新区,张杨路100号", one.getString("mercAddr"));
        assertEquals("资质信息", ((TextView) wizard.findViewById(R.id.view_text_title)).getText().toString());

        // Going back and sending page 0 again with a new name keeps the same order number and
        // updates its page1.
        tap(v(1, R.id.button_back));
        assertEquals(0, page());
        put(0, R.id.edit_merchant_name, "上海优选小吃");
        tap(v(0, R.id.button_next));
        await(() -> page() == 1);
        assertEquals(no, SpMerchantManager.getMerOneOrderNo());
        assertEquals("上海优选小吃", order("page1").getString("mercRegNm"));
    }

    @Test
    public void basicInfoWithAnExpiredSessionSendsBackToSignIn() throws Exception {
        open();
        fillBasic("上海优选餐饮");
        // An unknown session id makes page 0's request come back expired, and the app moves to the
        // login screen with a toast.
        RequestAPI.SESSION_ID = "gone";
        tap(v(0, R.id.button_next));
        settle();
        next(LoginActivity.class);
        assertEquals("您的帐号已失效，请重启登录", toast());
    }

    @Test
    public void basicInfoRefusesABadPhoneNumberAndTooLargeAnArea() throws Exception {
        open();
        fillBasic("上海优选餐饮");
        // A ten-digit urgent phone is refused first; after it is corrected, an area of 5000 is
        // refused.
        put(0, R.id.edit_merchant_urgent_phone, "1381234567");
        tap(v(0, R.id.button_next));
        assertEquals("请输入正确的手机信息", toast());
        put(0, R.id.edit_merchant_urgent_phone, "13812345678");
        put(0, R.id.edit_merchant_area, "5000");
        tap(v(0, R.id.button_next));
        assertEquals("营业面积不易过大", toast());
        assertEquals(0, page());
        // The pager stays on page 0 and the stored order number stays empty, because no refused
        // attempt reaches the backend.
        assertEquals("", SpMerchantManager.getMerOneOrderNo());
    }

    @Test
    public void licenceStepUploadsReadsTheCardsAndSendsNext() throws Exception {
        open();
        stepOne("上海优选餐饮");
        // With nothing uploaded, next on page 1 is refused with the licence toast.
        tap(v(1, R.id.button_next));
        assertEquals("营业执照未上传或未上传成功！", toast());
        fillTwo();
        // The recognised licence and ID card words fill page 1's name, credit code and
        // legal-person fields.
        assertEquals("上海优选餐饮有限公司", text(1, R.id.edit_merchant_name));
        assertEquals("91310115MA1H7A2B3C", text(1, R.id.edit_merchant_mark));
        assertEquals("王小明", text(1, R.id.edit_merchant_legal_name));
        assertEquals("310101199001011234", text(1, R.id.edit_merchant_legal_id));
        // An end date of 2014 falls before the 2015 start and is refused; restoring 2035 lets the
        // page send.
        date(1, R.id.layout_merchant_time_bus_end, "2014-03-01");
        tap(v(1, R.id.button_next));
        assertEquals("营业执照起始日期和结束日期填写不准确", toast());
        date(1, R.id.layout_merchant_time_bus_end, "2035-03-01");
        nextTo(2, R.id.button_next);
        JSONObject two = order("page2");
        assertEquals("上海优选餐饮有限公司", two.getString("mercRegNm"));
        assertEquals("91310115MA1H7A2B3C", two.getString("regNo"));
        assertEquals("310101199001011234", two.getString("shareholderCardNo"));
        assertEquals("2015-03-01", two.getString("regStartTm"));
        // regAddrTown holds the district name from the page 1 address pick.
        assertEquals("浦东新区", two.getString("regAddrTown"));
    }

    @Test
    public void settlementStepPicksBankAndBranchAndSendsNext() throws Exception {
        open();
        stepOne("上海优选餐饮");
        fillTwo();
        nextTo(2, R.id.button_next);
        // Before a settlement type is chosen, the bank card tile shows a toast instead of the
        // camera.
        tap(v(2, R.id.layout_image_bank));
        assertEquals("请先选择结算账户类型", toast());
        stepThree();
        // The card number is shown without its spaces, and the account name comes from the ID card
        // read on this page.
        assertEquals("6222020200112230", text(2, R.id.edit_merchant_settle_card));
        assertEquals("王小明", text(2, R.id.edit_merchant_name));
        JSONObject three = order("page3");
        assertEquals("01", three.getString("stmTyp"));
        assertEquals("6222020200112230", three.getString("stmAct1"));
        assertEquals("310101199001011234", three.getString("privateCleanCredentialsNo"));
        assertEquals("102", three.getString("stmBankNm1"));
        assertEquals("102290002034", three.getString("stmLbankNo1"));
        assertEquals("中国工商银行上海市浦东分行", three.getString("stmBankDetail"));
        assertEquals("310100", three.getString("bankCity1"));
        assertEquals("100", three.getString("sstmAmt"));
    }

    @Test
    public void ratesOutsideTheirLimitsAreRefusedAndGoodOnesSent() throws Exception {
        open();
        stepOne("上海优选餐饮");
        fillTwo();
        nextTo(2, R.id.button_next);
        stepThree();
        fillFour();
        // A debit rate of 0.40 is below the floor; after that is fixed, a D0 cap of 25 hits the
        // refused upper bound and the page stays on 3.
        put(3, R.id.edit_merchant_t1_deb, "0.40");
        tap(v(3, R.id.button_next));
        assertEquals("T1借记卡费率不能低于0.41或大于等于2", toast());
        put(3, R.id.edit_merchant_t1_deb, "0.5");
        put(3, R.id.edit_merchant_d0_top, "25");
        tap(v(3, R.id.button_next));
        assertEquals("D0封顶值不能低于17.5或大于等于25", toast());
        assertEquals(3, page());
        put(3, R.id.edit_merchant_d0_top, "20");
        nextTo(4, R.id.button_next);
        JSONObject four = order("page4");
        assertEquals("0.5", four.getString("feeRate"));
        assertEquals("20", four.getString("dZeroCapAmt"));
        // The QR and Alipay rates are never typed by the test, yet the order holds 0.38 for both.
        assertEquals("0.38", four.getString("unionQRCodePayRate"));
        assertEquals("0.38", four.getString("aliPayRate"));
    }

    @Test
    public void walkEndsOnSuccessWithTheOrderStoredAndContinuingClearsTheDraft() throws Exception {
        open();
        String no = toPhotos("上海优选餐饮");
        // The submit checks photos in turn, and its toast names the first missing one: tile 01
        // first, then tile 06.
        tap(v(4, R.id.button_next));
        assertEquals("请先提交商户协议1照片", toast());
        photo(R.id.layout_merchant_five_01, false);
        uploaded(4, R.id.text_merchant_five_01_right);
        tap(v(4, R.id.button_next));
        assertEquals("请先提交门头照", toast());
        photo(R.id.layout_merchant_five_06, true);
        photo(R.id.layout_merchant_five_08, false);
        uploaded(4, R.id.text_merchant_five_06_right);
        uploaded(4, R.id.text_merchant_five_08_right);
        tap(v(4, R.id.button_next));
        MerchantEndActivity end = next(MerchantEndActivity.class);
        // A success finishes the wizard. All four pages are stored with a mercId, and the end
        // screen's continue button clears the stored order number.
        assertTrue(wizard.isFinishing());
        assertEquals("优质商户添加成功", ((TextView) end.findViewById(R.id.text_result)).getText().toString());
        JSONObject order = server.order(no);
        for (String p : new String[]{"page1", "page2", "page3", "page4"}) assertNotNull(p, order.getJSONObject(p));
        assertNotNull(order.getString("mercId"));
        Button more = end.findViewById(R.id.button_next);
        assertEquals("继续添加", more.getText().toString());
        tap(more);
        assertTrue(end.isFinishing());
        assertEquals("", SpMerchantManager.getMerOneOrderNo());
    }

    @Test
    public void leavingAsksToConfirmAndClearsTheDraft() throws Exception {
        open();
        stepOne("上海优选餐饮");
        // The title bar's left icon and the back key both ask for confirmation. Cancel keeps the
        // wizard and its order number; confirm finishes it and clears the number.
        tap(wizard.findViewById(R.id.view_image_left));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("退出将清除已填写的商户信息，确定退出吗？", ((TextView) ask.findViewById(R.id.dialog_text_message)).getText().toString());
        ask.findViewById(R.id.button_cancel).performClick();
        assertFalse(wizard.isFinishing());
        assertFalse(SpMerchantManager.getMerOneOrderNo().isEmpty());
        // Calls onKeyDown directly, with no dispatch through the window.
        wizard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertTrue(wizard.isFinishing());
        assertEquals("", SpMerchantManager.getMerOneOrderNo());
    }

    @Test
    public void aRefusedSubmitShowsTheMessageAndBackToEditReopensTheDraft() throws Exception {
        open();
        // The backend already has this name, so the submit fails with its message and no mercId is
        // stored.
        String no = toPhotos("张三便利店");
        photos();
        tap(v(4, R.id.button_next));
        MerchantEndActivity end = next(MerchantEndActivity.class);
        assertEquals("优质商户添加失败", ((TextView) end.findViewById(R.id.text_result)).getText().toString());
        assertEquals("商户名称已存在", ((TextView) end.findViewById(R.id.text_error_content)).getText().toString());
        assertNull(server.order(no).getString("mercId"));
        // The end screen's button opens a new wizard on page 0, with the draft's name and the same
        // order number.
        tap(end.findViewById(R.id.button_next));
        wizard = next(MerchantActivity.class);
        assertEquals(0, page());
        assertEquals("张三便利店", text(0, R.id.edit_merchant_name));
        assertEquals(no, SpMerchantManager.getMerOneOrderNo());

        put(0, R.id.edit_merchant_name, "上海优选餐饮");
        // After the rename, each page sends again without being refilled.
        nextTo(1, R.id.button_next);
        nextTo(2, R.id.button_next);
        tap(v(2, R.id.layout_image_bank)); // the restored settlement type lets the card be read again
        // The camera screen is taken and left without a result, so the page keeps its earlier
        // values.
        next(CameraActivity.class);
        nextTo(3, R.id.button_next);
        nextTo(4, R.id.button_next);
        tap(v(4, R.id.button_next));
        assertEquals("优质商户添加成功", ((TextView) next(MerchantEndActivity.class).findViewById(R.id.text_result)).getText().toString());
        JSONObject two = server.order(no).getJSONObject("page2"), three = server.order(no).getJSONObject("page3");
        // The address names restored on pages 1 and 2 are sent again with the second submit.
        assertEquals("上海市|上海市|浦东新区|上海市|上海市", two.getString("regAddrProv") + "|" + two.getString("regAddrCity") + "|"
                + two.getString("regAddrTown") + "|" + three.getString("bankProvinceN1") + "|" + three.getString("bankCityN1"));
    }

    @Test
    public void aSubmitTheServerNeverAnswersEndsOnTheFailureScreen() throws Exception {
        open();
        toPhotos("上海优选餐饮");
        photos();
        // Points the server property at port 1 on the loopback address, where nothing usually
        // listens, so the submit gets no answer and the end screen shows the no-response message.
        System.setProperty("agents.server", "http://127.0.0.1:1");
        tap(v(4, R.id.button_next));
        MerchantEndActivity end = next(MerchantEndActivity.class);
        assertEquals("优质商户添加失败", ((TextView) end.findViewById(R.id.text_result)).getText().toString());
        assertEquals("服务器无响应,请稍后再试", ((TextView) end.findViewById(R.id.text_error_content)).getText().toString());
    }
}
