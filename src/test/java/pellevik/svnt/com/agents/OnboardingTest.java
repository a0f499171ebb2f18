package pellevik.svnt.com.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import pellevik.svnt.com.agents.ui.CertificationInfoActivity;
import pellevik.svnt.com.agents.ui.SettleInfoActivity;

public class OnboardingTest extends Onboarding {

    @Test
    public void legalPersonFromIdCardsLeadsToSettlement() throws Exception {
        CertificationInfoActivity cert = certification();
        assertEquals("王小明", ((TextView) row(cert, 2).findViewById(R.id.ev_input)).getText().toString());
        assertEquals("11010519491231002X", ((TextView) row(cert, 3).findViewById(R.id.ev_input)).getText().toString());
        assertEquals("2019-01-01", ((TextView) row(cert, 4).findViewById(R.id.tv_validity_period_begin)).getText().toString());
        click(cert, 7, R.id.btn_action);
        Intent settle = peekStarted();
        SettleInfoActivity s = next(SettleInfoActivity.class);
        assertTrue(settle.getBooleanExtra("NEW_COMMERCIAL", false));
        assertEquals("13912345678", com.alibaba.fastjson.JSON.parseObject(settle.getStringExtra("certification_info")).getString("legalTelNo"));
    }
}
