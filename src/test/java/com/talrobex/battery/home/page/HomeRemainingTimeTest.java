package com.talrobex.battery.home.page;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsUtil;

/** The home page's remaining time comes back after unplugging, from the estimator, and a one-tap saving raises it. */
@RunWith(RobolectricTestRunner.class)
public class HomeRemainingTimeTest extends AppProcessTest {

    @Test
    public void shownAgainAfterUnpluggingAndRaisedBySaving() {
        battery(60, BatteryManager.BATTERY_PLUGGED_AC, 300, 4200);
        MainActivity main = startMain(MainActivity.TAB_HOME);
        TextView time = main.homeFragment.availableTimeText;
        assertEquals(View.INVISIBLE, time.getVisibility());

        battery(69, 0, 300, 4000);
        idleFor(600);
        assertEquals(View.VISIBLE, time.getVisibility());
        // the level table at 69%: 1054 + (1217 - 1054) * 9 / 10 = 1200 minutes
        assertEquals("预计可用 20小时0分钟", time.getText().toString());

        tap(main.homeFragment.getView(), R.id.tv_home_one_click_power_saving);
        Intent saving = nextStarted();
        // the saving page stores what it gained and reports OK
        PrefsUtil.putLong("sp_key_last_optimzie_time", System.currentTimeMillis(), null);
        PrefsUtil.putLong("sp_key_last_optimize_duration", 90, null);
        shadowOf(main).receiveResult(saving, Activity.RESULT_OK, null);
        assertEquals("预计可用 21小时30分钟", time.getText().toString());
    }
}
