package pellevik.svnt.com.agents;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.baidu.ocr.ui.camera.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pellevik.svnt.com.agents.merchant.utils.FileUtil;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.merchant.utils.PermissionUtils;
import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.CommonOcrActivity;

/** Drives the onboarding pages the way a person does: a tall screen so each form's rows are all laid out. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class Onboarding extends AppTest {
    static final String ID_FRONT = "{\"words_result\":{\"姓名\":{\"words\":\"王小明\"},\"性别\":{\"words\":\"男\"},\"民族\":{\"words\":\"汉\"},"
            + "\"出生\":{\"words\":\"19491231\"},\"住址\":{\"words\":\"北京市朝阳区\"},\"公民身份号码\":{\"words\":\"11010519491231002X\"}}}";
    static final String ID_BACK = "{\"words_result\":{\"失效日期\":{\"words\":\"20390101\"},\"签发机关\":{\"words\":\"朝阳分局\"},"
            + "\"签发日期\":{\"words\":\"20190101\"}}}";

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

    /** The laid-out row view at the adapter position of the form's list. */
    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.listview);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static void click(Activity screen, int position, int id) {
        row(screen, position).findViewById(id).performClick();
    }

    static void input(Activity screen, int position, String text) {
        ((EditText) row(screen, position).findViewById(R.id.ev_input)).setText(text);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** Takes the screen the caller started for a result, runs it as the host does and hands its result back. */
    static <T extends Activity> T relay(Activity caller, Class<T> screen) {
        await(() -> peekStarted() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        if (started instanceof CommonOcrActivity) relay(started, CameraActivity.class);
        await(started::isFinishing);
        shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return started;
    }

    /** Recognition through CommonOcrActivity and the camera screen, the service answering with words. */
    static void ocr(Activity caller, String words) throws Exception {
        File picture = FileUtil.getSaveFile(RuntimeEnvironment.getApplication());
        Files.write(new File(picture.getPath() + ".txt").toPath(), words.getBytes(StandardCharsets.UTF_8));
        relay(caller, CommonOcrActivity.class);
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
}
