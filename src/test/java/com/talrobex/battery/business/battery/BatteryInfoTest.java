package com.talrobex.battery.business.battery;

import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.open;
import static com.power.leidiandianchiyouhua.TabSupport.tap;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static com.talrobex.battery.business.battery.BatteryTestSupport.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.EditText;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.settings.ResidentNotificationSettingActivity;
import com.talrobex.battery.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsUtil;

/** The battery info page from the home tab, its capacity entry and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest extends AppProcessTest {

    private static String text(MonitorBatteryInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBatteryAndLeadsOn() {
        battery(85, BatteryManager.BATTERY_PLUGGED_USB, 312, 4200);
        Intent started = fromHome(R.id.ll_battery_monitoring);
        assertEquals(MonitorBatteryInfoActivity.class.getName(), started.getComponent().getClassName());
        MonitorBatteryInfoActivity page = open(started, MonitorBatteryInfoActivity.class);

        assertEquals("85%", text(page, R.id.battery_info_level));
        assertEquals("充电中", text(page, R.id.battery_info_status));
        assertEquals("31.2°C", text(page, R.id.battery_info_temperature));
        assertEquals("4.20V", text(page, R.id.battery_info_voltage));
        assertEquals("Li-ion", text(page, R.id.battery_info_technology));
        assertEquals("良好", text(page, R.id.battery_info_health));
        assertTrue(text(page, R.id.battery_info_capacity).endsWith(" mAh"));

        // the level follows the battery while the page is open
        battery(84, 0, 305, 4100);
        assertEquals("84%", text(page, R.id.battery_info_level));
        assertEquals("放电中", text(page, R.id.battery_info_status));

        // the user enters the capacity
        tap(page.findViewById(R.id.battery_info_capacity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialogInputBatteryCap_et_input)).setText("3200");
        tap(dialog.findViewById(R.id.dialogInputBatteryCap_txtConfirm));
        assertEquals("3200 mAh", text(page, R.id.battery_info_capacity));
        assertEquals("3200.0", PrefsUtil.getStringFrom("sp_user_self_record_capacity", null, "batteryMonitor"));

        tap(page.findViewById(R.id.battery_info_history));
        assertEquals(BatteryHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(page.findViewById(R.id.battery_info_notification));
        assertEquals(ResidentNotificationSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(page.findViewById(R.id.battery_info_home));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
