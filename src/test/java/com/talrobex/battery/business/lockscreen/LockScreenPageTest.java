package com.talrobex.battery.business.lockscreen;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.idle;
import static com.power.leidiandianchiyouhua.TabSupport.open;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.lockscreen.page.BaseLockActivity;
import com.talrobex.battery.business.lockscreen.view.ProgressBallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppBootstrap;
import unnamed.AppUtils2;
import unnamed.LockAction;
import unnamed.LockerLauncher;
import unnamed.PrefsUtil;

/**
 * With the lock_screen_key trigger (created at start from the stored config) the
 * lock-screen page shows the clock, the date, the charge state and the battery, cooling and memory
 * balls; a swipe closes it. Without the trigger it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenPageTest extends AppProcessTest {

    @Test
    public void showsTheBallsAndClosesOnSwipe() {
        AppUtils2.application = app();
        AppUtils2.appContext = app();
        PrefsUtil.preferencesCache.clear();
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
        battery(45, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200);

        BaseLockActivity none = open(LockerLauncher.buildIntent(app(), LockAction.CLOSE_PAGE), BaseLockActivity.class);
        assertTrue(none.isFinishing());
        // the start creates the trigger that the stored config names
        PrefsUtil.putString("key_condition_configs", "{\"lock_screen_key\": {}}", "sp_mm_ad_times");
        AppBootstrap.initProcess();

        BaseLockActivity page = open(new Intent(app(), BaseLockActivity.class), BaseLockActivity.class);
        assertFalse(page.isFinishing());
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()),
                ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_date)).getText().toString().contains("星期"));
        assertEquals("正在充电", ((TextView) page.findViewById(R.id.tv_battery)).getText().toString());
        assertEquals("31.2°", ((ProgressBallView) page.findViewById(R.id.progress_cooling)).progressText.getText().toString());

        battery(46, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200);
        assertEquals("46%", ((ProgressBallView) page.findViewById(R.id.progress_battery)).progressText.getText().toString());
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle();
        assertEquals("电量", ((TextView) page.findViewById(R.id.tv_battery)).getText().toString());

        // a swipe up closes the page
        long t = SystemClock.uptimeMillis();
        page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        page.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 1300, 0));
        page.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 1000, 0));
        idle();
        assertTrue(page.isFinishing());
    }
}
