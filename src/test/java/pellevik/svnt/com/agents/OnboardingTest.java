/*
 * Drives the merchant onboarding screens under Robolectric, from identity certification through
 * settlement, merchant info and cost rates or qualification pictures to the submit result. Each
 * test starts from a parent helper that returns the activity for one step, taps that form's action
 * row, and takes the next started activity of the expected class. It then checks that activity's
 * intent extras and the order the test server stored under the intent's orderNo, page by page
 * (page2 to page5) and picture by picture. Rows are addressed either by fixed index or by the
 * position at(...) returns for a row name.
 */
package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.CostRateInfoActivity;
import pellevik.svnt.com.agents.ui.CustomInfoActivity;
import pellevik.svnt.com.agents.ui.ProtocolSignatureActivity;
import pellevik.svnt.com.agents.ui.QualificationInfoActivity;
import pellevik.svnt.com.agents.ui.QualificationOtherActivity;
import pellevik.svnt.com.agents.ui.SettleInfoActivity;
import pellevik.svnt.com.agents.ui.SubmitResultActivity;
import pellevik.svnt.com.agents.ui.TerminalBindingActivity;
import pellevik.svnt.com.agents.ui.fragment.ElectronicProtocolFragment;
import pellevik.svnt.com.agents.ui.fragment.SettleCompanyFragment;
import pellevik.svnt.com.agents.ui.fragment.SettleSmallMicroFragment;

public class OnboardingTest extends Onboarding {

    @Test
    public void legalPersonFromIdCardsLeadsToSettlement() throws Exception {
        // Rows 2 to 4 of the certification form carry name, ID number and validity start, and row
        // 6 shows the hand-held picture's success mark.
        CertificationInfoActivity cert = certification();
        assertEquals("王小明", ((TextView) row(cert, 2).findViewById(R.id.ev_input)).getText().toString());
        assertEquals("11010519491231002X", ((TextView) row(cert, 3).findViewById(R.id.ev_input)).getText().toString());
        assertEquals("2019-01-01", ((TextView) row(cert, 4).findViewById(R.id.tv_validity_period_begin)).getText().toString());
        assertEquals(View.VISIBLE, row(cert, 6).findViewById(R.id.iv_hand_success_mark).getVisibility());
        // Row 7 holds the action button; tapping it must start SettleInfoActivity flagged
        // NEW_COMMERCIAL, with the legal person's fields serialised as JSON in the
        // certification_info extra.
        click(cert, 7, R.id.btn_action);
        Intent settle = next(SettleInfoActivity.class).getIntent();
        assertTrue(settle.getBooleanExtra("NEW_COMMERCIAL", false));
        // The JSON holds fields that rows 2 to 4 do not show, such as phone and validity end, so
        // they are checked here rather than on screen.
        JSONObject legal = JSONObject.parseObject(settle.getStringExtra("certification_info"));
        assertEquals("13912345678", legal.getString("legalTelNo"));
        assertEquals("2039-01-01", legal.getString("legalCredentialsEffEnddate"));
    }

    @Test
    public void settlementSendsPageTwoUploadsPicturesAndOpensMerchantInfo() throws Exception {
        SettleInfoActivity settle = settlement(true);
        // On the settlement form, row 4 is the card number and row 6 the province and city joined
        // by a hyphen.
        View form = settleForm(settle);
        assertEquals("6222020200112233445", text(form, 4, R.id.ev_input));
        assertEquals("北京市-北京市", text(form, 6, R.id.ev_input));
        // Row 11 submits; what page2 sent is then read back from the server record under the new
        // intent's orderNo.
        click(form, 11, R.id.btn_action);
        Intent custom = next(CustomInfoActivity.class).getIntent();
        JSONObject order = server.order(custom.getStringExtra("orderNo"));
        assertEquals("102100000030", order.getJSONObject("page2").getString("stmLbankNo1"));
        assertEquals("6222020200112233445", order.getJSONObject("page2").getString("stmAct1"));
        assertEquals("王小明", order.getJSONObject("page2").getString("legalNm"));
        // Each of the four picture keys must exist on the server under the order number, and a
        // missing one fails with the key as the message.
        for (String picture : new String[]{"frsfzzm", "frsfzfm", "scsfzzm", "yhkzm"}) assertNotNull(picture, server.image(order.getString("orderNo"), picture));
        // The next screen is told the merchant is small-micro and gets the province shown in row
        // 6.
        assertTrue(custom.getBooleanExtra("IS_SMALL_MICRO", false));
        assertEquals("北京市", custom.getStringExtra("provinceName"));
    }

    @Test
    public void merchantInfoSendsPageThreeAndOpensCostRates() throws Exception {
        CustomInfoActivity custom = merchantInfo();
        // Row 4 of merchant info starts out holding the legal person's name carried over from
        // earlier pages.
        assertEquals("王小明", text(custom.getWindow().getDecorView(), 4, R.id.ev_input));
        click(custom, 11, R.id.btn_action);
        Intent rates = next(CostRateInfoActivity.class).getIntent();
        // page3 keeps the chosen area both as a code (mercProv) and as a name joined
        // province-city-district (mercAreaName).
        JSONObject page3 = server.order(rates.getStringExtra("orderNo")).getJSONObject("page3");
        assertEquals("5499", page3.getString("mccCd"));
        assertEquals("110000", page3.getString("mercProv"));
        assertEquals("北京市-北京市-东城区", page3.getString("mercAreaName"));
    }

    @Test
    public void smallMicroMerchantWalksFromTheHomeTileToTheResultWithTheOrderStored() throws Exception {
        CostRateInfoActivity rates = costRates();
        // orderNo is taken before submitting, because the outcome is checked through the server
        // record rather than the result screen's extras.
        String orderNo = rates.getIntent().getStringExtra("orderNo");
        // at(rates, "Button") yields the index of the row holding the submit button, so the count
        // of rate rows above it is not hard-coded.
        click(rates, at(rates, "Button"), R.id.btn_action);
        SubmitResultActivity result = next(SubmitResultActivity.class);
        assertEquals("提交成功", ((TextView) result.findViewById(R.id.view_text_title)).getText().toString());
        // One record gathers every page: page4's rate, page3's shop name and page2's ID number all
        // sit under the same orderNo.
        JSONObject order = server.order(orderNo);
        assertEquals("0.5", order.getJSONObject("page4").getString("feeRate"));
        assertEquals("小明便利店", order.getJSONObject("page3").getString("mercRegNm"));
        assertEquals("11010519491231002X", order.getJSONObject("page2").getString("legalCredentialsNo"));
        // After success the continue button starts TerminalBindingActivity with the mercId the
        // server assigned to this order.
        result.findViewById(R.id.btn_continue_bind).performClick();
        Intent binding = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TerminalBindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals(order.getString("mercId"), binding.getStringExtra("mercId"));
    }

    @Test
    public void costRatesWithCappingSendPageFourAndASmallMerchantGoesStraightToTheResult() throws Exception {
        CostRateInfoActivity rates = costRates();
        // 0.45 differs from the 0.5 sent without input in the test above, so page4 shows that the
        // typed rate is what gets sent.
        input(rates, at(rates, "inputCostRate"), "0.45");
        // Switching on debit-card capping fills the capped amount row with 20 without typing;
        // page4 then records isCap 1 and capAmt 20.
        row(rates, at(rates, "debitCardCapping")).findViewById(R.id.btn_switch).performClick();
        assertEquals("20", text(rates.getWindow().getDecorView(), at(rates, "inputCostMoney"), R.id.ev_input));
        click(rates, at(rates, "Button"), R.id.btn_action);
        next(SubmitResultActivity.class);
        JSONObject page4 = server.order(rates.getIntent().getStringExtra("orderNo")).getJSONObject("page4");
        assertEquals("0.45", page4.getString("feeRate"));
        assertEquals("1", page4.getString("isCap"));
        assertEquals("20", page4.getString("capAmt"));
    }

    @Test
    public void resultShowsTheRefusalWhenTheOrderWasAlreadySubmitted() throws Exception {
        CostRateInfoActivity rates = costRates();
        // The first submit succeeds; the second, from the same rates screen, resends the already
        // submitted orderNo and is refused.
        click(rates, at(rates, "Button"), R.id.btn_action);
        next(SubmitResultActivity.class);
        click(rates, at(rates, "Button"), R.id.btn_action);
        // next(...) is needed again because each submit starts its own result activity.
        SubmitResultActivity result = next(SubmitResultActivity.class);
        assertEquals("提交失败", ((TextView) result.findViewById(R.id.view_text_title)).getText().toString());
        assertEquals("操作失败：该订单已提交，请勿重复提交", ((TextView) result.findViewById(R.id.tv_result_content)).getText().toString());
        // On refusal the continue button finishes the result screen instead of opening terminal
        // binding.
        result.findViewById(R.id.btn_continue_bind).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void existingOrderFillsTheRowsFromTheServerAndBringsBackThePictures() throws Exception {
        // An order is created first by submitting settlement, so reopening certification with its
        // orderNo has server data to load.
        SettleInfoActivity settle = settlement(true);
        click(settleForm(settle), 11, R.id.btn_action);
        String orderNo = next(CustomInfoActivity.class).getIntent().getStringExtra("orderNo");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CertificationInfoActivity.class).putExtra("orderNo", orderNo);
        CertificationInfoActivity cert = Robolectric.buildActivity(CertificationInfoActivity.class, open).setup().get();
        // The rows are read only after settle(), which the assertions below need for the order's
        // data to have reached the form.
        settle();
        View form = cert.getWindow().getDecorView();
        assertEquals("王小明", text(form, 2, R.id.ev_input));
        assertEquals("13912345678", text(form, 5, R.id.ev_input));
        assertEquals("2039-01-01", text(form, 4, R.id.tv_validity_period_end));
        // Row 1 marks both ID pictures as present, so the stored pictures come back, not only the
        // text fields.
        assertEquals(View.VISIBLE, row(form, 1).findViewById(R.id.iv_front_success_mark).getVisibility());
        assertEquals(View.VISIBLE, row(form, 1).findViewById(R.id.iv_back_success_mark).getVisibility());
        click(cert, 7, R.id.btn_action);
        // The same orderNo is passed on to settlement, where the small-micro fragment is the form
        // shown and its bank rows are filled from the order.
        SettleInfoActivity again = next(SettleInfoActivity.class);
        assertEquals(orderNo, again.getIntent().getStringExtra("orderNo"));
        settle();
        View stored = settleForm(again);
        assertEquals(fragment(again, SettleSmallMicroFragment.class).getView(), stored);
        assertEquals("6222020200112233445", text(stored, at(stored, "spinnerOwnBankCard"), R.id.ev_input));
        assertEquals("中国工商银行北京市分行营业部", text(stored, at(stored, "spinnerBankBranch"), R.id.ev_input));
    }

    @Test
    public void qualificationPicturesAndSignedProtocolSendPageFiveAndOpenTheResult() throws Exception {
        QualificationInfoActivity qualification = qualification();
        settle();
        // The business licence row already reads as completed here, so only three more pictures,
        // the signature and the other qualification are supplied.
        assertEquals("已完成", text(qualification.getWindow().getDecorView(), at(qualification, "spinnerBusinessLicense"), R.id.ev_input));
        for (String item : new String[]{"spinnerDoorLicense", "spinnerCheckStandLicense", "spinnerBusinessDisplay"})
            qualificationPicture(qualification, item);
        click(qualification, at(qualification, "spinnerBusinessSignature"), R.id.ev_input);
        relay(qualification, ProtocolSignatureActivity.class, protocol -> {
            // Inside the signature screen the first photo slot is tapped, a picture taken from the
            // album, and the electronic action button confirms it.
            View slots = fragment(protocol, ElectronicProtocolFragment.class).getView();
            ((RecyclerView) slots.findViewById(R.id.rv_photos_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
            album(protocol);
            slots.findViewById(R.id.btn_electronic_action).performClick();
        });
        click(qualification, at(qualification, "spinnerQualificationOther"), R.id.ev_input);
        relay(qualification, QualificationOtherActivity.class, other -> {
            ((RecyclerView) other.findViewById(R.id.rv_photos_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
            album(other);
            other.findViewById(R.id.btn_electronic_action).performClick();
        });
        // Returning from the other-qualification screen marks its row as completed on the
        // qualification form.
        assertEquals("已完成", text(qualification.getWindow().getDecorView(), at(qualification, "spinnerQualificationOther"), R.id.ev_input));
        click(qualification, at(qualification, "Button"), R.id.btn_action);
        SubmitResultActivity result = next(SubmitResultActivity.class);
        // Submitting page5 shows a different title from the small-merchant path, and the order
        // then carries a mercId.
        assertEquals("预开通,审核中", ((TextView) result.findViewById(R.id.view_text_title)).getText().toString());
        String orderNo = qualification.getIntent().getStringExtra("orderNo");
        assertEquals(orderNo, server.order(orderNo).getJSONObject("page5").getString("orderNo"));
        assertNotNull(server.order(orderNo).getString("mercId"));
        assertEquals("6222020200112233445", server.order(orderNo).getJSONObject("page2").getString("stmAct1"));
        assertEquals("91110105MA01234567", server.order(orderNo).getJSONObject("page3").getString("regNo"));
        // Six picture keys from this screen must be stored beside the earlier pages' data.
        for (String picture : new String[]{"yyzz", "mtzp", "sytz", "spclz", "shxyzp1", "qtzzcl"}) assertNotNull(picture, server.image(orderNo, picture));
        // stored(...) is compared with the fixture's length, so each picture is tied to the file
        // uploaded earlier, not just present.
        assertEquals(ID_FRONT.length(), stored(orderNo, "frsfzzm"));
        assertEquals(ID_BACK.length(), stored(orderNo, "frsfzfm"));
        assertEquals(BANK_CARD.length(), stored(orderNo, "yhkzm"));
        assertEquals(LICENCE.length(), stored(orderNo, "yyzz"));
    }

    @Test
    public void companySettlementWithItsAccountLicenceOpensMerchantInfo() throws Exception {
        CertificationInfoActivity cert = certification();
        click(cert, 7, R.id.btn_action);
        SettleInfoActivity settle = next(SettleInfoActivity.class);
        // Without the small-micro choice, settlement shows the company fragment, whose rows are
        // found by name through at(...).
        View form = fragment(settle, SettleCompanyFragment.class).getView();
        input(form, at(form, "input_enterprise_public_account_name"), "北京小明餐饮有限公司");
        input(form, at(form, "ocrCertificateNumber"), "110105001234567");
        // The row just above the submit button is tapped on its scale_layout, and ocr(...) answers
        // with an empty words_result reply.
        click(form, at(form, "Button") - 1, R.id.scale_layout);
        ocr(settle, "{\"words_result\":{}}");
        bankCityAndBranch(settle, form);
        click(form, at(form, "Button"), R.id.btn_action);
        Intent custom = next(CustomInfoActivity.class).getIntent();
        JSONObject order = server.order(custom.getStringExtra("orderNo"));
        // The typed public account name lands in stmActNm3 and the order records mercNature 2 for
        // this company path.
        assertEquals("北京小明餐饮有限公司", order.getJSONObject("page2").getString("stmActNm3"));
        assertEquals("2", order.getJSONObject("page2").getString("mercNature"));
        assertEquals(ID_FRONT.length(), stored(order.getString("orderNo"), "frsfzzm"));
        assertEquals(ID_BACK.length(), stored(order.getString("orderNo"), "frsfzfm"));
        // The stored khxkz picture has the length of that empty OCR reply, tying the stored bytes
        // to it.
        assertEquals("{\"words_result\":{}}".length(), stored(order.getString("orderNo"), "khxkz"));
    }
}
