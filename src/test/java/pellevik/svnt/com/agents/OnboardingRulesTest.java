package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.CostRateInfoActivity;
import pellevik.svnt.com.agents.ui.CustomInfoActivity;
import pellevik.svnt.com.agents.widget.wheelcity.CityPickerDialog;

public class OnboardingRulesTest extends Onboarding {

    @Test
    public void legalPersonWithABadIdNumberOrPhoneIsRefused() throws Exception {
        CertificationInfoActivity cert = certification();
        input(cert, 3, "110105194912310021");
        click(cert, 7, R.id.btn_action);
        assertEquals("身份证输入有误", ShadowToast.getTextOfLatestToast());
        input(cert, 3, "11010519491231002X");
        input(cert, 5, "23912345678");
        click(cert, 7, R.id.btn_action);
        assertEquals("法人手机号输入有误", ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
    }

    @Test
    public void rateOutOfItsRangeIsRefusedWithTheScreensMessage() throws Exception {
        CostRateInfoActivity rates = costRates();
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
        province(picker, 1);
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("上海市-上海市-黄浦区", text(custom.getWindow().getDecorView(), 6, R.id.ev_input));
        click(custom, 11, R.id.btn_action);
        assertEquals("禁止跨省结算,保持装机地址和开户行省份一致!", ShadowToast.getTextOfLatestToast());
        assertNull(peekStarted());
    }
}
