/*
 * Drives the terminal binding screen through its taps. The steps are opening the binding tile
 * after sign-in, looking up a merchant number, picking an outlet, entering or scanning serial
 * numbers into rows, and binding. A screen opened for a result is caught with started(), taken
 * with next(...), acted on, and then its result is passed back with returnResult, and that order
 * must hold. Assertions read shown text, toasts, dialogs and the rows of the binding result list,
 * which carry the backend's answer for each serial.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import pellevik.svnt.com.agents.ui.BindingResultActivity;
import pellevik.svnt.com.agents.ui.BusinessMenuActivity;
import pellevik.svnt.com.agents.ui.SubmitResultActivity;
import pellevik.svnt.com.agents.ui.TerminalBindingActivity;
import pellevik.svnt.com.agents.ui.UnionPayScanActivity;

public class TerminalTest extends TerminalFeeScreens {

    /**
     * Signs in with a fixed phone number, taps the binding tile on the home grid and takes the
     * binding screen it starts.
     */
    private TerminalBindingActivity openBinding() throws Exception {
        tapTile(signIn("13800138000"), "终端绑定");
        return next(TerminalBindingActivity.class);
    }

    /**
     * The lookup answer may arrive after the click returns, so callers wait with await before
     * reading the merchant name or the bind button.
     */
    private static void find(TerminalBindingActivity binding, String mercNo) {
        type(binding, R.id.et_terminal_business_number, mercNo);
        binding.findViewById(R.id.tv_terminal_find).performClick();
    }

    /**
     * Holds one view per serial number row. Row 0 exists from the start, and each tap on the add
     * row appends another, up to five.
     */
    private static LinearLayout snRows(TerminalBindingActivity binding) {
        return binding.findViewById(R.id.ll_new_terminal_container);
    }

    /**
     * Sets the row's text directly; the row must already exist, otherwise getChildAt returns null
     * and the call throws.
     */
    private static void typeSn(TerminalBindingActivity binding, int row, String sn) {
        ((TextView) snRows(binding).getChildAt(row).findViewById(R.id.et_add_new_terminal)).setText(sn);
    }

    /** Binds and returns the result screen. */
    private static BindingResultActivity bind(TerminalBindingActivity binding) {
        // Tapping bind must both start the result screen and finish the binding screen; the
        // assertion checks the second after the first is taken.
        binding.findViewById(R.id.btn_terminal).performClick();
        BindingResultActivity result = next(BindingResultActivity.class);
        assertTrue(binding.isFinishing());
        return result;
    }

    /** Each result row as "mark sn message". */
    private static String rows(BindingResultActivity result) {
        // Only rows the RecyclerView has attached as children are read, so the list must be short
        // enough to be fully laid out. A row with mark 成功, serial ZT6000000001 and message 绑定成功
        // becomes "成功 ZT6000000001 绑定成功" plus a newline.
        RecyclerView rows = result.findViewById(R.id.listview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            for (int id : new int[]{R.id.tv_binding_result_mark, R.id.tv_binding_result_sn, R.id.tv_binding_result_message})
                shown.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.tv_binding_result_message ? "\n" : " ");
        }
        return shown.toString();
    }

    /**
     * This is the full good path: the lookup fills the name, outlet 1 is chosen, one serial is
     * typed and a second is scanned, and both bind.
     */
    @Test
    public void bindsATypedAndAScannedTerminalToAnOutlet() throws Exception {
        TerminalBindingActivity binding = openBinding();
        find(binding, "898310058120001");
        await(() -> text(binding, R.id.et_terminal_business_name).length() > 0);
        assertEquals("张三便利店", text(binding, R.id.et_terminal_business_name));

        // The outlet field starts the outlet list for a result; started() keeps its intent so
        // returnResult can pair the result with that request.
        binding.findViewById(R.id.tv_terminal_website).performClick();
        Intent request = started();
        BusinessMenuActivity outlets = next(BusinessMenuActivity.class);
        ((ListView) outlets.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // Clicking item 1 must have set the result and finished the list screen; returnResult
        // asserts the finishing state before passing the result on.
        returnResult(binding, request, outlets);
        assertEquals("张三便利店(人民路店)", text(binding, R.id.tv_terminal_website));

        typeSn(binding, 0, "ZT6000000001");
        // A second row is added first so that row 1 has a scan icon to tap.
        binding.findViewById(R.id.ll_add_new_terminal).performClick();
        snRows(binding).getChildAt(1).findViewById(R.id.iv_scan_code).performClick();
        request = started();
        UnionPayScanActivity scan = next(UnionPayScanActivity.class);
        // Robolectric gives the scanner no camera frames, so the private result handler is reached
        // by reflection and fed a decoded QR result as the scanner library would; renaming that
        // field breaks this test.
        Field handler = UnionPayScanActivity.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(scan)).handleResult(new Result("ZT6000000002", null, null, BarcodeFormat.QR_CODE));
        returnResult(binding, request, scan);

        // The expected text lists both serials in row order, typed row first, scanned row second.
        BindingResultActivity result = bind(binding);
        assertEquals("成功 ZT6000000001 绑定成功\n成功 ZT6000000002 绑定成功\n", rows(result));
        // Continue leads to a new binding screen.
        result.findViewById(R.id.btn_binding_result_continue).performClick();
        next(TerminalBindingActivity.class);
    }

    /**
     * For merchant 898310058120002, one serial is already bound and the other is not known. Each
     * failure row carries the backend's own message for that serial.
     */
    @Test
    public void boundOrUnstockedNumbersFailWithTheirMessages() throws Exception {
        TerminalBindingActivity binding = openBinding();
        find(binding, "898310058120002");
        // The bind button's visibility shows that the lookup answer has arrived; the not-found
        // test asserts it stays hidden.
        await(() -> binding.findViewById(R.id.btn_terminal).isShown());
        typeSn(binding, 0, "ZT6000000011");
        binding.findViewById(R.id.ll_add_new_terminal).performClick();
        typeSn(binding, 1, "ZT7000000001");
        assertEquals("失败 ZT6000000011 机具已绑定\n失败 ZT7000000001 机具不存在\n", rows(bind(binding)));
    }

    /**
     * A mercId extra in the starting intent fills the number field at creation and starts the
     * lookup with no tap; only the name arriving later is awaited.
     */
    @Test
    public void aMerchantNumberHandedOnIsLookedUpAtOnce() throws Exception {
        signIn("13800138000");
        Intent handedOn = new Intent(RuntimeEnvironment.getApplication(), TerminalBindingActivity.class).putExtra("mercId", "898310058120002");
        TerminalBindingActivity binding = Robolectric.buildActivity(TerminalBindingActivity.class, handedOn).setup().get();
        assertEquals("898310058120002", text(binding, R.id.et_terminal_business_number));
        await(() -> text(binding, R.id.et_terminal_business_name).equals("上海好味餐厅"));
    }

    /**
     * An empty number is refused with a toast that is read straight after the click, so the check
     * runs before any request. A number the backend doesn't return leaves the bind button hidden.
     */
    @Test
    public void merchantNumberMustBeGivenAndFound() throws Exception {
        TerminalBindingActivity binding = openBinding();
        find(binding, "");
        assertEquals("商户编号不能为空", ShadowToast.getTextOfLatestToast());
        find(binding, "898310058120003"); // another agent's merchant
        await(() -> "商户编号未找到".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.findViewById(R.id.btn_terminal).isShown());
    }

    /**
     * With an outlet chosen and the one row filled, the button is enabled. Adding empty rows
     * disables it, because every row must hold a serial.
     */
    @Test
    public void bindButtonWaitsForEverySnRowAndRowsStopAtFive() throws Exception {
        TerminalBindingActivity binding = openBinding();
        find(binding, "898310058120002");
        await(() -> binding.findViewById(R.id.btn_terminal).isShown());
        binding.findViewById(R.id.tv_terminal_website).performClick();
        Intent request = started();
        BusinessMenuActivity outlets = next(BusinessMenuActivity.class);
        ((ListView) outlets.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        returnResult(binding, request, outlets);
        View bindButton = binding.findViewById(R.id.btn_terminal);
        typeSn(binding, 0, "ZT6000000003");
        assertTrue(bindButton.isEnabled());

        // Four taps bring the container to five rows, all but the first empty.
        for (int i = 1; i < 5; i++) binding.findViewById(R.id.ll_add_new_terminal).performClick();
        assertFalse(bindButton.isEnabled());
        assertEquals(5, snRows(binding).getChildCount());
        // A sixth row is refused: the limit dialog shows and the count stays at five.
        binding.findViewById(R.id.ll_add_new_terminal).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertEquals("该商户绑定终端已达到5个", ((TextView) limit.findViewById(R.id.tv_max_count)).getText().toString());
        assertEquals(5, snRows(binding).getChildCount());

        // Deleting the third row removes that very view, and the delete control of the first row
        // stays hidden.
        View third = snRows(binding).getChildAt(2);
        third.findViewById(R.id.iv_scan_delete).performClick();
        assertEquals(4, snRows(binding).getChildCount());
        assertEquals(-1, snRows(binding).indexOfChild(third));
        assertEquals(View.GONE, snRows(binding).getChildAt(0).findViewById(R.id.ll_scan_delete).getVisibility());
    }

    /**
     * The second tab repeats the form for codes: the same empty-number toast, a five-row limit
     * with the same dialog, and a submit whose result screen shows the failure title.
     */
    @Test
    public void qrCodeTabFindsAddsCodeRowsAndSubmits() throws Exception {
        TerminalBindingActivity binding = openBinding();
        TabLayout tabs = binding.findViewById(R.id.tab_settle_info);
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) binding.findViewById(R.id.vp_settle_info)).getCurrentItem());
        binding.findViewById(R.id.tv_code_find).performClick();
        assertEquals("商户编号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(binding.findViewById(R.id.btn_code).isShown());

        type(binding, R.id.et_code_business_number, "898310058120001");
        binding.findViewById(R.id.tv_code_find).performClick();
        // Unlike the terminal tab, the submit button is asserted shown straight after the click,
        // with no wait.
        assertTrue(binding.findViewById(R.id.btn_code).isShown());
        // Five taps on add leave exactly five rows and raise the limit dialog, so at least one tap
        // was refused.
        for (int i = 1; i < 6; i++) binding.findViewById(R.id.ll_add_new_code).performClick();
        assertEquals(5, ((LinearLayout) binding.findViewById(R.id.ll_new_code_container)).getChildCount());
        assertEquals("该商户绑定终端已达到5个", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_max_count)).getText().toString());

        binding.findViewById(R.id.btn_code).performClick();
        SubmitResultActivity result = next(SubmitResultActivity.class);
        assertEquals("绑定终端失败", text(result, R.id.tv_result_title));
    }
}
