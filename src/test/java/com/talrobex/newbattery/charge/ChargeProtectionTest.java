package com.talrobex.newbattery.charge;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.Switch;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsUtil;

/** Home tab "charge protection": the live charging state and the charge protection switch. */
@RunWith(RobolectricTestRunner.class)
public class ChargeProtectionTest extends AppProcessTest {

    private static void battery(int level, int plugged) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        idle();
    }

    @Test
    public void showsChargingAndSwitches() {
        MainActivity main = startMain(MainActivity.TAB_HOME);
        tap(main.homeFragment.getView(), R.id.ll_charge_protection);
        Intent started = nextStarted();
        assertEquals(ChargeProtectionActivity.class.getName(), started.getComponent().getClassName());

        battery(80, BatteryManager.BATTERY_PLUGGED_AC);
        ChargeProtectionActivity page = open(started, ChargeProtectionActivity.class);
        TextView state = page.findViewById(R.id.tv_charge_state);
        assertEquals("正在充电，当前电量 80%", state.getText().toString());
        battery(81, 0);
        assertEquals("未在充电，当前电量 81%", state.getText().toString());

        Switch protection = page.findViewById(R.id.sw_charge_protection);
        assertTrue(protection.isChecked());
        tap(protection);
        assertFalse(PrefsUtil.getBooleanFrom("warm_protect", true, "c_s_f"));
    }
}
