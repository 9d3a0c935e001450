package com.talrobex.battery.business.local;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.idle;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils2;
import unnamed.LocalPushConfig;
import unnamed.PrefsUtil;
import unnamed.PushHandler;
import unnamed.PushInit;

/**
 * The local-push alarm reaches LocalPushReceiver, which starts LocalPushService; its
 * chain posts the high-temperature push (a 45 °C battery over the 35 °C threshold), which opens the
 * cooling page over the main screen. Nothing is pushed while charging.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest extends AppProcessTest {

    @Test
    public void hotBatteryPushOpensCooling() {
        AppUtils2.application = app();
        AppUtils2.appContext = app();
        PrefsUtil.preferencesCache.clear();
        PushHandler.pushStartHour = 0;
        PushHandler.pushEndHour = 24;
        PushInit.config = null;
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        // while charging the receiver does nothing
        battery(90, BatteryManager.BATTERY_PLUGGED_AC, 450, 4300);
        new LocalPushReceiver().onReceive(app(), new Intent());
        assertNull(shadowOf(app()).getNextStartedService());
        // the first call set the pushes up, with the alarm that wakes the receiver again
        assertNotNull(PushInit.config);
        assertNotNull(shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        battery(90, 0, 450, 4200);
        new LocalPushReceiver().onReceive(app(), new Intent());
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(LocalPushService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LocalPushService.class, start).create().startCommand(0, 1);
        idle();

        Notification push = shadowOf(nm).getNotification(4372);
        assertNotNull(push);
        assertEquals("lds_cool_channel", push.getChannelId());
        assertEquals("手机温度过高", shadowOf(push).getContentTitle().toString());
        Intent[] pages = shadowOf(push.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), pages[0].getComponent().getClassName());
        assertEquals(CoolingDownActivity.class.getName(), pages[pages.length - 1].getComponent().getClassName());
        assertTrue(pages[pages.length - 1].getBooleanExtra("from_Local_push", false));
        assertTrue(PrefsUtil.getLong("last_temp_push_time", 0L) > 0);

        // once a day: the next run leaves it at that
        nm.cancelAll();
        Robolectric.buildService(LocalPushService.class, start).create().startCommand(0, 1);
        idle();
        assertNull(shadowOf(nm).getNotification(4372));
    }
}
