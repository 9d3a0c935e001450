package com.talrobex.battery.business.lockscreen;

import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.open;
import static com.power.leidiandianchiyouhua.TabSupport.tap;
import static com.power.leidiandianchiyouhua.TabSupport.tapRow;
import static com.talrobex.battery.business.battery.BatteryTestSupport.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.battery.MonitorBatteryInfoActivity;
import com.talrobex.battery.business.lockscreen.page.LockScreenSettingActivity;
import com.talrobex.battery.business.settings.ResidentNotificationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsUtil;

/**
 * Battery info leads to the resident-notification settings, whose rows
 * switch the high-temperature reminder and open the lock-screen setting, which switches the lock page.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenSettingTest extends AppProcessTest {

    @Test
    public void switchesTheReminderAndTheLockPage() {
        MonitorBatteryInfoActivity info = open(fromHome(R.id.ll_battery_monitoring), MonitorBatteryInfoActivity.class);
        tap(info.findViewById(R.id.battery_info_notification));
        ResidentNotificationSettingActivity settings = open(nextStarted(), ResidentNotificationSettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.resident_setting_list);
        assertEquals(3, rows.getAdapter().getItemCount());

        // the high-temperature reminder: on until switched off
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        ResidentNotificationSettingActivity.SettingAdapter.ViewHolder reminder =
                (ResidentNotificationSettingActivity.SettingAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(1);
        tap(reminder.switchView);
        assertFalse(PrefsUtil.getBoolean("is_open_cool_push_switch", true));
        assertEquals(R.drawable.off, shadowOf(reminder.switchView.getDrawable()).getCreatedFromResId());

        tapRow(rows, 2);
        Intent started = nextStarted();
        assertEquals(LockScreenSettingActivity.class.getName(), started.getComponent().getClassName());
        LockScreenSettingActivity lock = open(started, LockScreenSettingActivity.class);
        ImageView switcher = lock.findViewById(R.id.ib_switcher);
        assertEquals(R.drawable.on, shadowOf(switcher.getDrawable()).getCreatedFromResId());
        tap(switcher);
        assertFalse(PrefsUtil.getBoolean("lockscreen_manual_lockscreen_state", true));
        assertEquals(R.drawable.off, shadowOf(switcher.getDrawable()).getCreatedFromResId());
        tap(switcher);
        assertTrue(PrefsUtil.getBoolean("lockscreen_manual_lockscreen_state", false));
    }
}
