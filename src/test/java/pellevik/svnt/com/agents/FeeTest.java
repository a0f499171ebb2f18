/*
 * Tests the device service-fee screen, the per-policy custom fee screen and the fee record list.
 * Each test signs in, opens its screen from a home or "more" grid tile, types into fields and taps
 * save. It then checks the toast, the failure dialog or the record rows that the backend's answers
 * produce. The two accounts, 13800138000 and 13900139000, differ in whether the custom-fee tile
 * appears in the "more" grid.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import pellevik.svnt.com.agents.adapter.FeeRecordAdapter;
import pellevik.svnt.com.agents.ui.CustomFeeActivity;
import pellevik.svnt.com.agents.ui.DeviceFeeSettingActivity;
import pellevik.svnt.com.agents.ui.FeeRecordActivity;
import pellevik.svnt.com.agents.ui.HomeMoreActivity;
import pellevik.svnt.com.agents.ui.ScanActivity;
import pellevik.svnt.com.agents.widget.ScrollerNumberPicker;

public class FeeTest extends TerminalFeeScreens {

    private DeviceFeeSettingActivity openDeviceFee() throws Exception {
        // tapTile here takes the MainActivity that signIn returns, not a GridView.
        tapTile(signIn("13800138000"), "设备服务费");
        return next(DeviceFeeSettingActivity.class);
    }

    private static void batch(DeviceFeeSettingActivity screen, String prefix, String begin, String end) {
        // withText returns null when no view shows "批量设置", and then the tap is skipped; the three
        // range fields are typed either way.
        View toBatch = withText(screen.getWindow().getDecorView(), "批量设置");
        if (toBatch != null) toBatch.performClick();
        type(screen, R.id.et_device_sn_prefix, prefix);
        type(screen, R.id.et_device_sn_begin, begin);
        type(screen, R.id.et_device_sn_end, end);
    }

    /**
     * Empty strings are typed as well, which clears whatever an earlier call left in the fields.
     */
    private static void save(DeviceFeeSettingActivity screen, String fee, String coupon) {
        type(screen, R.id.et_device_fee, fee);
        type(screen, R.id.et_coupon_amount, coupon);
        screen.findViewById(R.id.btn_save_fee).performClick();
    }

    private static Dialog failedList() {
        // The condition needs the dialog that holds the failure list, not just any dialog; a
        // single failure leaves a dialog without that list, as aSingleFailureIsToldWithoutTheList
        // checks.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_fee_device_list) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setsTheFeeOfOneScannedDevice() throws Exception {
        DeviceFeeSettingActivity screen = openDeviceFee();
        screen.findViewById(R.id.iv_device_fee_scan).performClick();
        Intent request = started();
        ScanActivity scan = next(ScanActivity.class);
        // Hands the scan screen a decoded QR result directly; only the text and the format are
        // filled in.
        scan.scanResult(new Result("ZT6000000005", null, null, BarcodeFormat.QR_CODE));
        returnResult(screen, request, scan);
        assertEquals("ZT6000000005", text(screen, R.id.et_device_fee_sn));
        save(screen, "39", "10");
        // A successful save finishes the screen, so its finishing state marks the reply as handled
        // before the toast is read.
        await(screen::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batchListsTheNumbersThatFailed() throws Exception {
        DeviceFeeSettingActivity screen = openDeviceFee();
        // The range 08 to 15 after the lower-case prefix covers eight numbers, ZT6000000008 to
        // ZT6000000015. The backend fails three of them, and the first listed row is ZT6000000013,
        // in upper case.
        batch(screen, "zt60000000", "08", "15");
        save(screen, "39.5", "10");
        Dialog dialog = failedList();
        assertEquals("3台机具设置失败", ((TextView) dialog.findViewById(R.id.tv_devices_setting_result)).getText().toString());
        RecyclerView rows = dialog.findViewById(R.id.rv_fee_device_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("ZT6000000013", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_device_sn)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming closes only the dialog; unlike a successful save, the screen stays open.
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSingleFailureIsToldWithoutTheList() throws Exception {
        DeviceFeeSettingActivity screen = openDeviceFee();
        // Typed straight into the single-device field, with no scan; the server fails this number.
        type(screen, R.id.et_device_fee_sn, "ZT7000000001");
        save(screen, "39", "10");
        await(() -> "1台机具设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // With one failure, a toast carries the message and the latest dialog has no device list.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.rv_fee_device_list));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyFieldsBadAmountsAndRangesOverAHundredAreRefused() throws Exception {
        DeviceFeeSettingActivity screen = openDeviceFee();
        // The checks run in a fixed order: serial number, fee, fee format, coupon against fee.
        // Each later case fills the fields an earlier message asked for.
        save(screen, "", "");
        assertEquals("请输入设备序列号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_device_fee_sn, "ZT6000000005");
        save(screen, "", "");
        assertEquals("请输入服务费金额", ShadowToast.getTextOfLatestToast());
        // Three decimal places are refused as a bad amount format.
        save(screen, "3.999", "1");
        assertEquals("服务费金额格式有误", ShadowToast.getTextOfLatestToast());
        // A coupon of 30.01 exceeds the fee of 30 by one cent and is refused.
        save(screen, "30", "30.01");
        assertEquals("返券金额不能大于服务费金额", ShadowToast.getTextOfLatestToast());

        batch(screen, "ZT6000000", "", "");
        save(screen, "30", "10");
        assertEquals("请输入起始SN号", ShadowToast.getTextOfLatestToast());
        // 001 to 102 is 102 devices, over the limit of 100 per save.
        batch(screen, "ZT6000000", "001", "102");
        save(screen, "30", "10");
        assertEquals("每次最多设置100台", ShadowToast.getTextOfLatestToast());
        // The count unchanged after later(1000) shows that none of the refused saves led to a
        // later reply toast.
        int toasts = ShadowToast.shownToastCount();
        later(1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private HomeMoreActivity openMore(String account) throws Exception {
        tapTile(signIn(account), "更多");
        return next(HomeMoreActivity.class);
    }

    private CustomFeeActivity openCustomFee() throws Exception {
        tapTile((GridView) openMore("13800138000").findViewById(R.id.grid_id), "服务费自订");
        CustomFeeActivity screen = next(CustomFeeActivity.class);
        // The first policy's original fee of 199 marks the screen as loaded.
        await(() -> text(screen, R.id.tv_custom_fee_ori).equals("199"));
        settle(); // the first policy's fee is asked for as its name shows
        return screen;
    }

    private static void saveCustomFee(CustomFeeActivity screen, String fee, String coupon) {
        // Counting toasts, rather than reading their text, notices a new toast even when its text
        // matches the previous one.
        int toasts = ShadowToast.shownToastCount();
        type(screen, R.id.et_custom_fee, fee);
        type(screen, R.id.et_custom_coupon, coupon);
        withText(screen.getWindow().getDecorView(), "保存").performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
    }

    private static FeeRecordActivity openRecords(CustomFeeActivity screen) {
        withText(screen.getWindow().getDecorView(), "服务费设置记录").performClick();
        FeeRecordActivity records = next(FeeRecordActivity.class);
        // Waits until the refresh indicator stops and at least one row is laid out.
        await(() -> !((SwipeRefreshLayout) records.findViewById(R.id.swipeLayout)).isRefreshing() && recordList(records).getChildCount() > 0);
        return records;
    }

    /** The record list, once a refresh's rows (applied after half a second) are in. */
    private static RecyclerView recordList(FeeRecordActivity records) {
        // Every call runs later(500) first, so row() and every await condition that uses this also
        // give the delayed rows time to land.
        later(500);
        return records.findViewById(R.id.rv_fee_record);
    }

    private static String row(FeeRecordActivity records, int at, int id) {
        return ((TextView) recordList(records).getChildAt(at).findViewById(id)).getText().toString();
    }

    @Test
    public void setsTheCustomFeeOfAChosenPolicy() throws Exception {
        CustomFeeActivity screen = openCustomFee();
        assertEquals("传统POS", text(screen, R.id.tv_custom_fee_product));
        assertEquals("激活返现199元", text(screen, R.id.tv_custom_fee_sale));

        screen.findViewById(R.id.tv_custom_fee_sale).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ScrollerNumberPicker) picker.getContentView().findViewById(R.id.picker_single)).setCurrentItem(1, true);
        later(2000);
        picker.getContentView().findViewById(R.id.btn_single_finish).performClick();
        assertEquals("押金99元政策", text(screen, R.id.tv_custom_fee_sale));
        // Choosing a policy asks the server for its fee, which refills the fee field with 79 and
        // the coupon field with 20.
        await(() -> text(screen, R.id.et_custom_fee).equals("79"));
        assertEquals("20", text(screen, R.id.et_custom_coupon));

        saveCustomFee(screen, "89", "30");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        FeeRecordActivity records = openRecords(screen);
        assertEquals("押金99元政策", row(records, 0, R.id.tv_fee_record_sale));
        // The fee cell joins the fee with the coupon label and amount.
        assertEquals("89, 返券金额：30", row(records, 0, R.id.tv_fee_record_fee));
    }

    @Test
    public void feeRecordsComeAPageAtATimeAndRefreshOnPull() throws Exception {
        CustomFeeActivity screen = openCustomFee();
        // Twenty saves with fees "11" to "120". Each waits for its toast, so the records are
        // created one after another.
        for (int i = 1; i <= 20; i++) saveCustomFee(screen, "1" + i, "1");
        FeeRecordActivity records = openRecords(screen);
        FeeRecordAdapter adapter = (FeeRecordAdapter) recordList(records).getAdapter();
        // The first page holds 20 records, the twenty just saved.
        assertEquals(20, adapter.getData().size());

        recordList(records).scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row loads the next page, which here holds one older record with
        // fee 79, for 21 in all.
        await(() -> adapter.getData().size() == 21);
        assertEquals("79", adapter.getData().get(20).getServiceFee());

        saveCustomFee(screen, "66", "6");
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh on it does
        // what a pull would.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(records.findViewById(R.id.swipeLayout))).onRefresh();
        // The refresh starts over from page one, so the newest record, with fee 66, comes first
        // and the size drops back to a single page of 20.
        await(() -> recordList(records) != null && adapter.getData().get(0).getServiceFee().equals("66"));
        assertEquals(20, adapter.getData().size());
    }

    @Test
    public void customFeeTileIsOnlyForFirstLevelAgents() throws Exception {
        // This account's "more" grid has no custom-fee tile at all.
        assertFalse(tiles((GridView) openMore("13900139000").findViewById(R.id.grid_id)).contains("服务费自订"));
    }

    @Test
    public void customFeeRefusesAnEmptyCoupon() throws Exception {
        CustomFeeActivity screen = openCustomFee();
        type(screen, R.id.et_custom_fee, "50");
        withText(screen.getWindow().getDecorView(), "保存").performClick();
        assertEquals("请输入返券金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyRecordListShowsTheEmptyView() throws Exception {
        signIn("13900139000");
        // Built directly rather than through a tile; signing in first gives the requests a
        // session.
        FeeRecordActivity records = Robolectric.buildActivity(FeeRecordActivity.class).setup().get();
        // The empty view counts as a child of the list, so a child appearing marks the empty reply
        // as handled.
        await(() -> recordList(records).getChildCount() > 0);
        assertNotNull(withText(recordList(records), "暂无数据"));
    }
}
