package com.talrobex.battery.business.opt;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.idle;
import static com.power.leidiandianchiyouhua.TabSupport.idleFor;
import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static com.talrobex.battery.business.battery.BatteryTestSupport.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.newbattery.opt.MainOptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import unnamed.PrefsUtil;
import unnamed.SaveModeDao;

/**
 * One-tap power saving from the home tab writes the save modes, applies the selected
 * one (here the long-standby mode) to the device settings, stores the time, reports OK to the home
 * screen and ends on the result page of type 13.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerSavingTest extends AppProcessTest {

    @Test
    public void appliesTheSelectedModeAndOpensTheResult() throws Exception {
        battery(60, 0, 300, 4000);
        Intent started = fromHome(R.id.tv_home_one_click_power_saving);
        assertEquals(PowerSavingActivity.class.getName(), started.getComponent().getClassName());
        PrefsUtil.putString("SAVE_MODE_KEY", "LIMITE", null);
        // the user let the app modify system settings
        ((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        ContentResolver.setMasterSyncAutomatically(true);

        ActivityController<PowerSavingActivity> controller = Robolectric.buildActivity(PowerSavingActivity.class, started).setup();
        PowerSavingActivity page = controller.get();
        // the rows fly out, then the modes are written on a background task
        idleFor(MainOptActivity.ANIMATION_TIMEOUT + 100);
        long deadline = System.currentTimeMillis() + 10000;
        while (!page.saveDone && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(page.saveDone);

        ArrayList<SaveModeDao.SaveModeItem> modes = new SaveModeDao(app()).loadSaveModes();
        assertEquals(4, modes.size());
        assertTrue(modes.get(1).selected);
        assertEquals("mode.limit", modes.get(1).mode.key);
        assertTrue(PrefsUtil.getBoolean("KEY_SAVE_MODE_TRANSLATE_DAT", false));
        assertEquals(20 * 255 / 100, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(15000, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(false, ContentResolver.getMasterSyncAutomatically());
        assertTrue(PrefsUtil.getLong("sp_key_last_optimzie_time", 0L) > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        idleFor(2000);
        Intent result = nextStarted();
        assertNotNull(result);
        assertEquals(CommonResultAnimActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(13, result.getIntExtra("extra_page_type", 0));
        assertTrue(page.isFinishing());
    }
}
