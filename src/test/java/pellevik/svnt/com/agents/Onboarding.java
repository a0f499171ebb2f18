package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.merchant.utils.FileUtil;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.merchant.utils.PermissionUtils;
import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.BankSelectActivity;
import pellevik.svnt.com.agents.ui.CommonOcrActivity;
import pellevik.svnt.com.agents.ui.SettleInfoActivity;
import pellevik.svnt.com.agents.ui.fragment.SettleSmallMicroFragment;
import pellevik.svnt.com.agents.widget.wheelcity.CityPickerDialog;

/** Drives the onboarding pages the way a person does: a tall screen so each form's rows are all laid out. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class Onboarding extends AppTest {
    static final String ID_FRONT = "{\"words_result\":{\"姓名\":{\"words\":\"王小明\"},\"性别\":{\"words\":\"男\"},\"民族\":{\"words\":\"汉\"},"
            + "\"出生\":{\"words\":\"19491231\"},\"住址\":{\"words\":\"北京市朝阳区\"},\"公民身份号码\":{\"words\":\"11010519491231002X\"}}}";
    static final String ID_BACK = "{\"words_result\":{\"失效日期\":{\"words\":\"20390101\"},\"签发机关\":{\"words\":\"朝阳分局\"},"
            + "\"签发日期\":{\"words\":\"20190101\"}}}";

    static final String BANK_CARD = "{\"result\":{\"bank_card_number\":\"6222020200112233445\",\"bank_card_type\":1,\"bank_name\":\"工商银行\"}}";

    /** Signs in and taps the home tile for a new merchant. */
    CertificationInfoActivity newMerchant() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.PERMISSION_LIST.toArray(new String[0]));
        MainActivity main = signIn("13800138000");
        AdapterView<?> grid = main.findViewById(R.id.grid_view);
        int first = 0;
        while (!((android.widget.ListAdapter) grid.getAdapter()).isEnabled(first)) first++;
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

    /** Takes the screen the caller started for a result, runs it as the host does (act: what the person does there) and hands its result back. */
    static <T extends Activity> T relay(Activity caller, Class<T> screen, Consumer<T> act) {
        await(() -> peekStarted() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        act.accept(started);
        await(started::isFinishing);
        shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** Picks the row of a list screen (bank, branch, industry) that shows the text. */
    static void pick(Activity caller, Class<? extends Activity> screen, String text) {
        relay(caller, screen, s -> {
            AdapterView<?> list = s.findViewById(R.id.list_data);
            for (int p = 0; p < list.getAdapter().getCount(); p++)
                if (((TypeModel) list.getAdapter().getItem(p)).getDvalue().contains(text)) {
                    list.performItemClick(null, p, p);
                    return;
                }
            throw new AssertionError("no " + text);
        });
    }

    /** Recognition through CommonOcrActivity and the camera screen, the service answering with words. */
    static void ocr(Activity caller, String words) throws Exception {
        File picture = FileUtil.getSaveFile(RuntimeEnvironment.getApplication());
        Files.write(new File(picture.getPath() + ".txt").toPath(), words.getBytes(StandardCharsets.UTF_8));
        relay(caller, CommonOcrActivity.class, ocr -> relay(ocr, CameraActivity.class, camera -> { }));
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
        return cert;
    }

    /** Step 2 for a small or micro merchant: bank card recognised, bank, city and branch picked, phone typed. */
    SettleInfoActivity settlement() throws Exception {
        CertificationInfoActivity cert = certification();
        click(cert, 7, R.id.btn_action);
        SettleInfoActivity settle = next(SettleInfoActivity.class);
        ((TabLayout) settle.findViewById(R.id.tab_settle_info)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View form = fragment(settle, SettleSmallMicroFragment.class).getView();
        click(form, 10, R.id.scale_layout);
        ocr(settle, BANK_CARD);
        click(form, 5, R.id.ev_input);
        pick(settle, BankSelectActivity.class, "工商银行");
        click(form, 6, R.id.ev_input);
        await(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        click(form, 7, R.id.ev_input);
        pick(settle, BankSelectActivity.class, "北京市分行营业部");
        input(form, 8, "13912345678");
        return settle;
    }
}
