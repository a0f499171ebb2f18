package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.ui.BankSelectActivity;
import pellevik.svnt.com.agents.ui.BusinessMenuActivity;
import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.CommonOcrActivity;
import pellevik.svnt.com.agents.ui.CostRateInfoActivity;
import pellevik.svnt.com.agents.ui.CustomInfoActivity;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.QualificationInfoActivity;
import pellevik.svnt.com.agents.ui.SettleInfoActivity;
import pellevik.svnt.com.agents.ui.UploadPreviewActivity;
import pellevik.svnt.com.agents.ui.fragment.SettleCustomFragment;
import pellevik.svnt.com.agents.ui.fragment.SettleSmallMicroFragment;
import pellevik.svnt.com.agents.widget.wheelcity.CityPickerDialog;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.WheelView;

/** Drives the onboarding pages the way a person does: a tall screen so each form's rows are all laid out. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class Onboarding extends AppTest {
    static final String ID_FRONT = "{\"words_result\":{\"姓名\":{\"words\":\"王小明\"},\"性别\":{\"words\":\"男\"},\"民族\":{\"words\":\"汉\"},"
            + "\"出生\":{\"words\":\"19491231\"},\"住址\":{\"words\":\"北京市朝阳区\"},\"公民身份号码\":{\"words\":\"11010519491231002X\"}}}";
    static final String ID_BACK = "{\"words_result\":{\"失效日期\":{\"words\":\"20390101\"},\"签发机关\":{\"words\":\"朝阳分局\"},"
            + "\"签发日期\":{\"words\":\"20190101\"}}}";

    static final String BANK_CARD = "{\"result\":{\"bank_card_number\":\"6222 0202 0011 2233 445\",\"bank_card_type\":1,\"bank_name\":\"工商银行\"}}";

    static final String LICENCE = "{\"words_result\":{\"注册资本\":{\"words\":\"10万元\"},\"社会信用代码\":{\"words\":\"91110105MA01234567\"},"
            + "\"单位名称\":{\"words\":\"北京小明餐馆\"},\"法人\":{\"words\":\"王小明\"},\"证件编号\":{\"words\":\"无\"},\"组成形式\":{\"words\":\"个人经营\"},"
            + "\"成立日期\":{\"words\":\"2015年03月01日\"},\"地址\":{\"words\":\"北京市朝阳区建国路1号\"},\"经营范围\":{\"words\":\"餐饮服务\"},"
            + "\"类型\":{\"words\":\"个体工商户\"},\"有效期\":{\"words\":\"长期\"}}}";

    /** Signs in and taps the home tile for a new merchant. */
    CertificationInfoActivity newMerchant() throws Exception {
        MainActivity main = signIn("13800138000");
        AdapterView<?> grid = main.findViewById(R.id.grid_view);
        int first = 0; // the tiles follow the header cells; 新增商户 is the eighth
        while (!((ListAdapter) grid.getAdapter()).isEnabled(first)) first++;
        grid.performItemClick(null, first + 7, 7);
        return next(CertificationInfoActivity.class);
    }

    /** The laid-out row view at the adapter position of the form's list under root. */
    static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.listview);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Position of the named row (e.g. "Button") in the form's list. */
    static int at(Activity screen, String item) {
        return at(screen.getWindow().getDecorView(), item);
    }

    static int at(View root, String item) {
        RecyclerView list = root.findViewById(R.id.listview);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int p = 0; p < rows.size(); p++) if (item.equals(((MerchantsItemModel) rows.get(p)).getItem())) return p;
        throw new AssertionError("no row " + item);
    }

    static View row(Activity screen, int position) {
        return row(screen.getWindow().getDecorView(), position);
    }

    static void click(View root, int position, int id) {
        row(root, position).findViewById(id).performClick();
    }

    static void click(Activity screen, int position, int id) {
        click(screen.getWindow().getDecorView(), position, id);
    }

    static void input(View root, int position, String text) {
        ((EditText) row(root, position).findViewById(R.id.ev_input)).setText(text);
    }

    static void input(Activity screen, int position, String text) {
        input(screen.getWindow().getDecorView(), position, text);
    }

    static String text(View root, int position, int id) {
        return ((TextView) row(root, position).findViewById(id)).getText().toString();
    }

    static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** What a person does on a screen. */
    interface Act<T> {
        void run(T screen) throws Exception;
    }

    /** Takes the screen the caller started for a result, runs it as the host does (act on it) and hands its result back. */
    static <T extends Activity> T relay(Activity caller, Class<T> screen, Act<T> act) throws Exception {
        await(() -> peekStarted() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        act.run(started);
        handBack(caller, intent, started);
        return started;
    }

    /** Once the started screen finishes, hands its result back to the caller that started it with the intent. */
    static void handBack(Activity caller, Intent intent, Activity started) {
        await(started::isFinishing);
        shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row of a list screen (bank, branch, industry) that shows the text. */
    static void pick(Activity caller, Class<? extends Activity> screen, int listId, String text) throws Exception {
        relay(caller, screen, s -> pick(s.findViewById(listId), text));
    }

    static void pick(AdapterView<?> list, String text) {
        for (int p = 0; p < list.getAdapter().getCount(); p++)
            if (((TypeModel) list.getAdapter().getItem(p)).getDvalue().contains(text)) {
                list.performItemClick(null, p, p);
                return;
            }
        throw new AssertionError("no " + text);
    }

    /** Turns the city picker's province wheel to the row at index, as a tap on that row does, and waits for its cities. */
    static void province(Dialog picker, int index) {
        WheelView wheel = picker.findViewById(R.id.provinceWheel);
        wheel.setCurrentItem(index, true, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** Waits for the picker dialog (city picker or bottom list) that shows itself once its data is in. */
    static Dialog shownDialog(Class<? extends Dialog> type) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A plain JPEG picture in the app's files, as a camera or the album leaves one. */
    static File picture(File file, int width) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Chooses 相册 in the screen's bottom menu and answers the album's pick with a picture, as the host does. */
    static void album(Activity caller) throws Exception {
        pick((AdapterView<?>) dialog().findViewById(R.id.rv_bottom_list), "相册");
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = picture(new File(caller.getFilesDir(), "album" + System.nanoTime() + ".jpg"), 64);
        shadowOf(caller).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses 拍照 in the bottom menu; the camera writes its picture to the output the screen gave it. */
    static void camera(Activity caller) throws Exception {
        pick((AdapterView<?>) dialog().findViewById(R.id.rv_bottom_list), "拍照");
        Intent capture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(Environment.getExternalStorageDirectory(), "agent/images/" + out.getLastPathSegment()), 64);
        shadowOf(caller).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Recognition through CommonOcrActivity and the camera screen, the service answering with words; the shot is as wide as the words are long. */
    static void ocr(Activity caller, String words) throws Exception {
        relay(caller, CommonOcrActivity.class, ocr -> shoot(ocr, words));
    }

    /** The camera screen that the relay opened takes its shot, the service answering with words. */
    static void shoot(Activity ocr, String words) throws Exception {
        File shot = picture(new File(peekStarted().getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)), words.length());
        Files.write(new File(shot.getPath() + ".txt").toPath(), words.getBytes(StandardCharsets.UTF_8));
        relay(ocr, CameraActivity.class, camera -> { });
    }

    /** The width of the picture the backend holds under the name: the words' length for a recognised shot. */
    int stored(String orderNo, String name) {
        byte[] jpeg = Base64.decode(server.image(orderNo, name), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
    }

    /** Step 1 on good input: ID card sides through recognition, the phone typed; returns the screen. */
    CertificationInfoActivity certification() throws Exception {
        CertificationInfoActivity cert = newMerchant();
        click(cert, 1, R.id.id_card_front);
        dialog().findViewById(R.id.btn_action).performClick();
        ocr(cert, ID_FRONT);
        click(cert, 1, R.id.id_card_back);
        dialog().findViewById(R.id.btn_action).performClick();
        ocr(cert, ID_BACK);
        input(cert, 5, "13912345678");
        click(cert, 6, R.id.id_card_handheld);
        camera(cert);
        return cert;
    }

    /** Step 2 on the tab for a small/micro merchant or an individual one: bank card recognised, bank, city and branch picked, phone typed. */
    SettleInfoActivity settlement(boolean smallMicro) throws Exception {
        CertificationInfoActivity cert = certification();
        click(cert, 7, R.id.btn_action);
        SettleInfoActivity settle = next(SettleInfoActivity.class);
        ((TabLayout) settle.findViewById(R.id.tab_settle_info)).getTabAt(smallMicro ? 2 : 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View form = settleForm(settle);
        click(form, at(form, smallMicro ? "spinnerOwnBankCard" : "ocrCertificateNumber"), R.id.iv_icon);
        ocr(settle, BANK_CARD);
        bankCityAndBranch(settle, form);
        input(form, at(form, "input_telphone_no"), "13912345678");
        return settle;
    }

    /** On a settlement form: bank, city and branch picked. */
    static void bankCityAndBranch(SettleInfoActivity settle, View form) throws Exception {
        settle(); // the bank list opens only once the tab's bank request has answered
        click(form, at(form, "spinnerBank"), R.id.ev_input);
        pick(settle, BankSelectActivity.class, R.id.list_data, "工商银行");
        click(form, at(form, "spinnerCity"), R.id.ev_input);
        shownDialog(CityPickerDialog.class).findViewById(R.id.tv_sure).performClick();
        click(form, at(form, "spinnerBankBranch"), R.id.ev_input);
        pick(settle, BankSelectActivity.class, R.id.list_data, "北京市分行营业部");
    }

    /** The settlement form on the tab shown. */
    static View settleForm(SettleInfoActivity settle) {
        boolean smallMicro = ((ViewPager) settle.findViewById(R.id.vp_settle_info)).getCurrentItem() == 2;
        return smallMicro ? fragment(settle, SettleSmallMicroFragment.class).getView() : fragment(settle, SettleCustomFragment.class).getView();
    }

    /** Step 3 for a small or micro merchant: name typed, industry, category and area picked. */
    CustomInfoActivity merchantInfo() throws Exception {
        SettleInfoActivity settle = settlement(true);
        click(settleForm(settle), 11, R.id.btn_action);
        CustomInfoActivity custom = next(CustomInfoActivity.class);
        input(custom, 1, "小明便利店");
        input(custom, 5, "13912345678");
        settle();
        click(custom, 2, R.id.ev_input);
        pick((AdapterView<?>) dialog().findViewById(R.id.rv_bottom_list), "零售");
        click(custom, 3, R.id.ev_input);
        pick(custom, BusinessMenuActivity.class, R.id.listview, "便利店");
        click(custom, 6, R.id.ev_input);
        shownDialog(CityPickerDialog.class).findViewById(R.id.tv_sure).performClick();
        input(custom, 7, "建国路1号");
        return custom;
    }

    /** Steps 1 to 3, then the cost rates page as it opens. */
    CostRateInfoActivity costRates() throws Exception {
        CustomInfoActivity custom = merchantInfo();
        click(custom, 11, R.id.btn_action);
        return next(CostRateInfoActivity.class);
    }

    /** Steps 1 to 4 for an individual merchant with a licence (recognised and uploaded on the merchant page); returns the qualification page. */
    QualificationInfoActivity qualification() throws Exception {
        SettleInfoActivity settle = settlement(false);
        View form = settleForm(settle);
        click(form, at(form, "Button"), R.id.btn_action);
        CustomInfoActivity custom = next(CustomInfoActivity.class);
        click(custom, 1, R.id.iv_icon);
        relay(custom, UploadPreviewActivity.class, preview -> {
            preview.findViewById(R.id.rl_upload_preview).performClick();
            ocr(preview, LICENCE);
            preview.findViewById(R.id.btn_upload_preview).performClick();
        });
        input(custom, 7, "13912345678");
        settle();
        click(custom, 9, R.id.ev_input);
        pick((AdapterView<?>) dialog().findViewById(R.id.rv_bottom_list), "餐饮");
        click(custom, 10, R.id.ev_input);
        pick(custom, BusinessMenuActivity.class, R.id.listview, "餐馆");
        click(custom, 11, R.id.ev_input);
        shownDialog(CityPickerDialog.class).findViewById(R.id.tv_sure).performClick();
        input(custom, 12, "建国路1号");
        click(custom, 13, R.id.btn_action);
        CostRateInfoActivity rates = next(CostRateInfoActivity.class);
        click(rates, at(rates, "Button"), R.id.btn_action);
        return next(QualificationInfoActivity.class);
    }

    /** A qualification picture through UploadPreviewActivity, chosen from the album and uploaded. */
    static void qualificationPicture(QualificationInfoActivity qualification, String item) throws Exception {
        click(qualification, at(qualification, item), R.id.ev_input);
        relay(qualification, UploadPreviewActivity.class, preview -> {
            preview.findViewById(R.id.rl_upload_preview).performClick();
            album(preview);
            preview.findViewById(R.id.btn_upload_preview).performClick();
        });
    }
}
