package com.talrobex.battery.business.battery;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.drainStarted;
import static com.power.leidiandianchiyouhua.TabSupport.idle;
import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.tap;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.settings.ResidentNotificationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import unnamed.PrefsUtil;

/**
 * The battery status service keeps its notification (channel lds_battery_channel,
 * id 4374) up to date and pops the battery page up when the screen comes on, at most once an hour.
 * It runs once the user switches it on in the resident-notification settings (off until then).
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryPowerServiceTest extends AppProcessTest {

    @Test
    public void switchedOnShowsTheNotificationAndScreenOnPopup() {
        battery(85, BatteryManager.BATTERY_PLUGGED_AC, 312, 4200);
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
        ActivityController<ResidentNotificationSettingActivity> settings = Robolectric.buildActivity(ResidentNotificationSettingActivity.class).setup();
        ImageView toggle = settings.get().recyclerView.getChildAt(0).findViewById(R.id.setting_switch_icon);
        assertEquals(R.drawable.off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        tap(toggle);
        assertEquals(R.drawable.on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        settings.pause().stop().destroy();
        drainStarted();

        Intent start;
        do {
            start = shadowOf(app()).getNextStartedService();
        } while (!BatteryPowerService.class.getName().equals(start.getComponent().getClassName()));
        assertEquals(101, start.getIntExtra("key_battery_power_change", 0));
        ServiceController<BatteryPowerService> controller = Robolectric.buildService(BatteryPowerService.class, start).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(4374);
        assertEquals("lds_battery_channel", notification.getChannelId());
        assertEquals("电量 85% · 充电中", shadowOf(notification).getContentTitle().toString());
        assertEquals(MonitorBatteryInfoActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        battery(84, 0, 305, 4100);
        assertEquals("电量 84% · 放电中", shadowOf(shadowOf(nm).getNotification(4374)).getContentTitle().toString());

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        Intent popup = nextStarted();
        assertEquals(MonitorBatteryInfoActivity.class.getName(), popup.getComponent().getClassName());
        assertTrue(popup.getBooleanExtra("push_click", false));
        assertEquals(101, popup.getIntExtra("popup_type", 0));
        // within the popup interval the screen coming on again shows nothing
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertNull(nextStarted());

        controller.destroy();
        assertNull(shadowOf(nm).getNotification(4374));
    }
}
