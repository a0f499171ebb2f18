/*
 * Checks that the onboarding steps refuse bad input with the screen's own message and start no
 * next screen (peekStarted stays null). It also covers the pickers, the signature pad, recognition
 * that fails or survives recreation, and the settlement account variants. Each test uses the
 * Onboarding helpers to reach a valid step the way a person does, then changes one input or
 * action. Some tests work on the form in the currently selected settlement tab, found through
 * settleForm or fragment.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.gartevik.corelib.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import pellevik.svnt.com.agents.merchant.utils.FileUtil;
import pellevik.svnt.com.agents.ui.BankSelectActivity;
import pellevik.svnt.com.agents.ui.BusinessSignatureActivity;
import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.CommonOcrActivity;
import pellevik.svnt.com.agents.ui.CostRateInfoActivity;
import pellevik.svnt.com.agents.ui.CustomInfoActivity;
import pellevik.svnt.com.agents.ui.ProtocolSignatureActivity;
import pellevik.svnt.com.agents.ui.SettleInfoActivity;
import pellevik.svnt.com.agents.ui.UploadPreviewActivity;
import pellevik.svnt.com.agents.ui.fragment.CfcaSignatureFragment;
import pellevik.svnt.com.agents.ui.fragment.SettleCompanyFragment;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.widget.wheelcity.CityPickerDialog;
import pellevik.svnt.com.agents.widget.wheelcity.wheel.WheelView;

public class OnboardingRulesTest extends Onboarding {

    @Test
    public void legalPersonWithABadIdNumberOrPhoneIsRefused() throws Exception {
        CertificationInfoActivity cert = certification();
        // This differs from the recognised number only in its final character (1 instead of X),
        // which the screen refuses.
        input(cert, 3, "110105194912310021");
        click(cert, 7, R.id.btn_action);
        assertEquals("身份证输入有误", ShadowToast.getTextOfLatestToast());
        input(cert, 3, "11010519491231002X");
        // A phone number starting with 2 is refused, though it has the usual 11 digits.
        input(cert, 5, "23912345678");
        click(cert, 7, R.id.btn_action);
        assertEquals("法人手机号输入有误", ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
    }

    @Test
    public void rateOutOfItsRangeIsRefusedWithTheScreensMessage() throws Exception {
        CostRateInfoActivity rates = costRates();
        // 0.6 is above the debit card range of 0.41-0.55. The toast is the rate's string resource
        // followed by that range.
        input(rates, at(rates, "inputCostRate"), "0.6");
        click(rates, at(rates, "Button"), R.id.btn_action);
        assertEquals(rates.getString(R.string.debit_card_cost_rate) + "的范围应为0.41-0.55", ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
    }

    @Test
    public void merchantAreaInAnotherProvinceThanTheSettlementIsRefused() throws Exception {
        CustomInfoActivity custom = merchantInfo();
        click(custom, 6, R.id.ev_input);
        Dialog picker = shownDialog(CityPickerDialog.class);
        // Province index 1 gives 上海市, while the settlement bank and branch were picked in the
        // picker's default province with a Beijing branch.
        province(picker, 1);
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("上海市-上海市-黄浦区", text(custom.getWindow().getDecorView(), 6, R.id.ev_input));
        click(custom, 11, R.id.btn_action);
        assertEquals("禁止跨省结算,保持装机地址和开户行省份一致!", ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
    }

    @Test
    public void validityEndingBeforeItBeginsIsRefused() throws Exception {
        CertificationInfoActivity cert = certification();
        click(cert, 4, R.id.tv_validity_period_end);
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a DialogFragment tagged year_month_day; its 确定 button is found by its
        // text.
        View picker = ((DialogFragment) cert.getSupportFragmentManager().findFragmentByTag("year_month_day")).getView();
        ArrayList<View> found = new ArrayList<>();
        picker.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The year wheel is the first child of the picker's second child. Moving it back 30 years
        // puts the end before the 2019-01-01 start that was recognised from ID_BACK.
        WheelView year = (WheelView) ((ViewGroup) ((ViewGroup) picker).getChildAt(1)).getChildAt(0);
        year.setCurrentItem(year.getCurrentItem() - 30, false);
        found.get(0).performClick();
        // A plain string compare works because yyyy-MM-dd dates sort in date order.
        assertTrue(text(cert.getWindow().getDecorView(), 4, R.id.tv_validity_period_end).compareTo("2019-01-01") < 0);
        click(cert, 7, R.id.btn_action);
        assertEquals("起始日期和结束日期填写不准确", ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
    }

    @Test
    public void validityPickerOpenWhenTheScreenIsRecreatedClosesInsteadOfShowingEmptyWheels() throws Exception {
        CertificationInfoActivity cert = newMerchant();
        click(cert, 4, R.id.tv_validity_period_end);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is open when the screen is recreated. The new instance comes from
        // BaseActivity.getCurrentActivity and must hold no year_month_day fragment.
        cert.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity again = (FragmentActivity) BaseActivity.getCurrentActivity();
        assertNotSame(cert, again);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("year_month_day"));
    }

    @Test
    public void aDialogThatABottomListChoiceOpensStaysUp() throws Exception {
        CertificationInfoActivity cert = newMerchant();
        // A bottom list whose choice opens a loading dialog; after the pick, the latest dialog
        // (the loading one) must still be showing.
        DialogUtil.showBottomDialog(new DataModelUtils(cert).getPhotoList(), position -> DialogUtil.showLoadingDialog());
        pick((AdapterView<?>) dialog().findViewById(R.id.rv_bottom_list), "相册");
        assertTrue(dialog().isShowing());
    }

    @Test
    public void signaturePadRefusesAnEmptySignatureAndClosesOnceSigned() throws Exception {
        CustomInfoActivity custom = merchantInfo();
        click(custom, 9, R.id.ev_input);
        ProtocolSignatureActivity protocol = next(ProtocolSignatureActivity.class);
        ((TabLayout) protocol.findViewById(R.id.tab_settle_info)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tab's edit area opens the signature pad.
        fragment(protocol, CfcaSignatureFragment.class).getView().findViewById(R.id.ll_edit_signature).performClick();
        BusinessSignatureActivity pad = next(BusinessSignatureActivity.class);
        // Uploading with nothing drawn shows the signatrue_not_null alert and keeps the pad open.
        pad.findViewById(R.id.btn_signature_upload).performClick();
        assertEquals(pad.getString(R.string.signatrue_not_null), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        View canvas = pad.findViewById(R.id.auth_signature_canvas);
        // A down, move and up sequence across the canvas draws one stroke, after which upload
        // finishes the pad.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 30, 0));
        pad.findViewById(R.id.btn_signature_upload).performClick();
        assertTrue(pad.isFinishing());
    }

    @Test
    public void idCardThatIsNotRecognisedLeavesTheRowEmptyWithTheServicesError() throws Exception {
        CertificationInfoActivity cert = newMerchant();
        click(cert, 1, R.id.id_card_front);
        dialog().findViewById(R.id.btn_action).performClick();
        // shoot leaves the service's words in a .txt beside the picture. Deleting it here and
        // relaying the camera without a shot means recognition has no words to return.
        File words = new File(FileUtil.getSaveFile(cert, 277).getPath() + ".txt");
        words.delete();
        relay(cert, CommonOcrActivity.class, ocr -> relay(ocr, CameraActivity.class, camera -> { }));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Image recognize error"));
        // After the failure the front mark stays hidden and the name row stays empty.
        assertEquals(View.GONE, row(cert, 1).findViewById(R.id.iv_front_success_mark).getVisibility());
        assertEquals("", text(cert.getWindow().getDecorView(), 2, R.id.ev_input));
    }

    @Test
    public void idCardRelayRecreatedWhileItsCameraIsOpenOpensNoSecondCameraAndStillFillsTheName() throws Exception {
        CertificationInfoActivity cert = newMerchant();
        click(cert, 1, R.id.id_card_front);
        dialog().findViewById(R.id.btn_action).performClick();
        await(() -> peekStarted() != null);
        Intent relayed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Recreating CommonOcrActivity right after setup stands for a rotation while its camera is
        // open.
        CommonOcrActivity ocr = Robolectric.buildActivity(CommonOcrActivity.class, relayed).setup().recreate().get();
        shoot(ocr, ID_FRONT);
        // shoot's relay took the one camera intent; null here means the recreated screen queued no
        // second camera.
        assertNull("one camera", peekStarted());
        handBack(cert, relayed, ocr);
        assertEquals("王小明", text(cert.getWindow().getDecorView(), 2, R.id.ev_input));
    }

    @Test
    public void settlementRefusesAnotherAccountNameThanTheLegalPersonsAndANewBankClearsTheBranch() throws Exception {
        SettleInfoActivity settle = settlement(true);
        View form = settleForm(settle);
        // A different account name from the legal person's (王小明) is refused with error_name_same.
        input(form, at(form, "inputName"), "李四");
        click(form, at(form, "Button"), R.id.btn_action);
        assertEquals(settle.getString(R.string.error_name_same), ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
        click(form, at(form, "spinnerBank"), R.id.ev_input);
        // Picking another bank empties the branch row picked for the first bank.
        pick(settle, BankSelectActivity.class, R.id.list_data, "招商银行");
        assertEquals("", text(form, at(form, "spinnerBankBranch"), R.id.ev_input));
    }

    @Test
    public void accountOfAnotherPersonShowsTheSettlersRowsFilledFromTheirIdCardAndSwitchingBackDropsTheirIdPicture() throws Exception {
        CertificationInfoActivity cert = certification();
        click(cert, 7, R.id.btn_action);
        SettleInfoActivity settle = next(SettleInfoActivity.class);
        ((TabLayout) settle.findViewById(R.id.tab_settle_info)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View form = settleForm(settle);
        // rb_button2 selects another person's account. The settler's ID front, recognised with a
        // different name and number, fills ocrSettleName and ocrSettleCard.
        click(form, 1, R.id.rb_button2);
        click(form, at(form, "spinnerIdentityCardFront"), R.id.ev_input);
        relay(settle, UploadPreviewActivity.class, preview -> {
            preview.findViewById(R.id.rl_upload_preview).performClick();
            ocr(preview, ID_FRONT.replace("王小明", "李四").replace("11010519491231002X", "110101199003078515"));
            preview.findViewById(R.id.btn_upload_preview).performClick();
        });
        assertEquals("李四", text(form, at(form, "ocrSettleName"), R.id.ev_input));
        assertEquals("110101199003078515", text(form, at(form, "ocrSettleCard"), R.id.ev_input));
        // Switching back with rb_button1 restores the legal person's name in inputName.
        click(form, 1, R.id.rb_button1);
        assertEquals("王小明", text(form, at(form, "inputName"), R.id.ev_input));
        click(form, at(form, "ocrCertificateNumber"), R.id.iv_icon);
        ocr(settle, BANK_CARD);
        bankCityAndBranch(settle, form);
        input(form, at(form, "input_telphone_no"), "13912345678");
        click(form, at(form, "Button"), R.id.btn_action);
        String orderNo = next(CustomInfoActivity.class).getIntent().getStringExtra("orderNo");
        // The backend holds yhkzm but no jsrsfzzm for this order, so the settler's picture was
        // dropped on switching back.
        assertNotNull(server.image(orderNo, "yhkzm"));
        assertNull(server.image(orderNo, "jsrsfzzm"));
    }

    @Test
    public void companyMainBranchListsTheMainBanksBranchesAfterADebitBankElsewhereWasPicked() throws Exception {
        // The main bank and branch are 工商银行 in Beijing. The debit bank is then 招商银行 in province
        // index 2, and the branch list must still be the main bank's, which gives 中国工商银行北京市分行营业部.
        SettleInfoActivity settle = companySettlement("一般户");
        View form = fragment(settle, SettleCompanyFragment.class).getView();
        bankCityAndBranch(settle, form);
        click(form, at(form, "spinnerDebitBank"), R.id.ev_input);
        pick(settle, BankSelectActivity.class, R.id.list_data, "招商银行");
        click(form, at(form, "spinnerDebitCity"), R.id.ev_input);
        Dialog picker = shownDialog(CityPickerDialog.class);
        province(picker, 2);
        picker.findViewById(R.id.tv_sure).performClick();
        click(form, at(form, "spinnerBankBranch"), R.id.ev_input);
        pick(settle, BankSelectActivity.class, R.id.list_data, "北京市分行营业部");
        assertEquals("中国工商银行北京市分行营业部", text(form, at(form, "spinnerBankBranch"), R.id.ev_input));
    }

    @Test
    public void companyPrivateSettlementRecognisesTheBankCardOnOneTapOnItsPicture() throws Exception {
        SettleInfoActivity settle = companySettlement("个人对私-法人");
        View form = fragment(settle, SettleCompanyFragment.class).getView();
        // One tap on the left picture must already have started recognition.
        click(form, at(form, "multiPicture"), R.id.scale_layout_left);
        assertNotNull("one tap opens recognition", peekStarted());
        ocr(settle, BANK_CARD);
        // The recognised 6222 0202 0011 2233 445 is shown with its spaces removed, as
        // 6222020200112233445.
        assertEquals("6222020200112233445", text(form, at(form, "spinnerOwnBankCard"), R.id.ev_input));
    }

    /** Steps 1 and 2 up to the company tab with the settlement type chosen. */
    private SettleInfoActivity companySettlement(String accountType) throws Exception {
        // No tab is selected here; the form is found as the SettleCompanyFragment that the screen
        // holds.
        click(certification(), 7, R.id.btn_action);
        SettleInfoActivity settle = next(SettleInfoActivity.class);
        settle(); // the bank list opens only once the tab's bank request has answered
        View form = fragment(settle, SettleCompanyFragment.class).getView();
        // The account type chosen in the bottom list decides which rows the company form shows
        // afterwards.
        click(form, at(form, "spinnerAccount"), R.id.ev_input);
        pick((AdapterView<?>) dialog().findViewById(R.id.rv_bottom_list), accountType);
        return settle;
    }
}
