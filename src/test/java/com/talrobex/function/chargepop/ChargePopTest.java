package com.talrobex.function.chargepop;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.open;
import static com.power.leidiandianchiyouhua.TabSupport.tap;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.BatteryManager;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.newbattery.charge.ChargeProtectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils2;
import unnamed.LockAction;
import unnamed.LockerLauncher;
import unnamed.PrefsUtil;

/**
 * The charge pop-up (the page the main screen opens for a plugged-in charger) shows
 * the level, switches itself off in its setting ("warm_protect" in c_s_f), and leads to the charge
 * protection page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargePopTest extends AppProcessTest {

    @Test
    public void settingSwitchesThePopupOff() {
        AppUtils2.application = app();
        AppUtils2.appContext = app();
        PrefsUtil.preferencesCache.clear();
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
        battery(66, BatteryManager.BATTERY_PLUGGED_AC, 300, 4200);
        BaseChargePopActivity page = open(LockerLauncher.buildIntent(app(), LockAction.POPUP_ACTIVITIES), BaseChargePopActivity.class);
        assertEquals("66%", ((TextView) page.findViewById(R.id.charge_pop_level)).getText().toString());

        tap(page.findViewById(R.id.charge_pop_setting));
        assertTrue(page.viewState.switchOn);
        assertEquals("充电提醒弹窗", ((TextView) page.findViewById(R.id.action_name)).getText().toString());
        tap(page.viewState.switchView);
        assertFalse(PrefsUtil.getBooleanFrom("warm_protect", true, "c_s_f"));
        assertFalse(page.viewState.switchOn);

        NaviBar navi = page.findViewById(R.id.naviBar);
        tap(navi.leftButton);
        assertEquals(page.viewState.content, page.viewState.container.getChildAt(0));

        tap(page.findViewById(R.id.charge_pop_action));
        assertEquals(ChargeProtectionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
