package com.talrobex.battery.business.daemon;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lx.sdk.LocalFileServer;
import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.battery.BatteryPowerService;
import com.talrobex.battery.business.service.TalrobexService;
import com.talrobex.battery.business.settings.ResidentNotificationSettingActivity.SettingAdapter;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.newbattery.service.OptCoreService;
import com.talrobex.watchdog.keepalive.PlayMusicService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdServerConfigHolder;
import unnamed.AppStatusTracker;
import unnamed.AppUtils2;
import unnamed.ChannelSetter;
import unnamed.NotificationConfigHandler;
import unnamed.PrefsUtil;
import unnamed.UploadConfig;

/**
 * The notification config starts the battery and tools notifications; the daemon
 * config is stored and applied (silent music, wallpaper offer, the daemon broadcast), and the
 * application's watchdog receiver starts the core service for the dual-process daemon.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundConfigTest extends AppProcessTest {

    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void configsStartTheServices() throws Exception {
        AppUtils2.application = app();
        AppUtils2.appContext = app();
        PrefsUtil.preferencesCache.clear();
        startedServices();

        new NotificationConfigHandler().onConfigUpdated(true, new JSONObject().put("battery_watch", true).put("tools", true));
        List<String> started = startedServices();
        assertTrue(started.contains(BatteryPowerService.class.getName()));
        assertTrue(started.contains(TalrobexService.class.getName()));
        assertTrue(PrefsUtil.getBooleanFrom("key_battery_watch", false, "sp_foreground_notification"));

        DaemonConfigModule daemon = new DaemonConfigModule();
        assertEquals("daemonConfig", daemon.getModuleName());
        daemon.onConfigUpdated(true, new JSONObject().put("silence_music", true).put("set_wallpaper", true)
                .put("dual_process_daemon", true));
        assertTrue(PrefsUtil.getBooleanFrom("silence_music", false, "daemon_config_file"));
        started = startedServices();
        assertTrue(started.contains(PlayMusicService.class.getName()));
        assertTrue(ChannelSetter.Companion.instance.wallpaperEnabled);
        // a static the other tests start from
        ChannelSetter.Companion.instance.wallpaperEnabled = false;
        Intent daemonBroadcast = null;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if ("daemon_action_start".equals(sent.getAction())) {
                daemonBroadcast = sent;
            }
        }
        assertTrue(daemonBroadcast.getBooleanExtra("dual_process_daemon", false));

        // the application's watchdog receiver takes the broadcast
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedServices().contains(OptCoreService.class.getName()));
    }

    /** The app, sent to the background, requests the notification config with the common configs. */
    private static void toBackgroundWithConfigServer(boolean up) throws Exception {
        try (LocalFileServer server = new LocalFileServer()) {
            AdServerConfigHolder.serverConfig = new UploadConfig(server.put("/config",
                    "{\"notificationConfig\": {\"battery_watch\": true}}".getBytes(StandardCharsets.UTF_8)));
            if (!up) {
                server.close();
            }
            PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
            AppStatusTracker.getInstance().startedActivityCount = 0; // earlier tests' activities, a new process has none
            Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent()).setup().pause().stop();
            for (int i = 0; i < 100 && !PrefsUtil.containsKey("key_battery_watch", "sp_foreground_notification"); i++) {
                Thread.sleep(50);
            }
        } finally {
            AdServerConfigHolder.serverConfig = new UploadConfig("");
        }
    }

    @Test
    public void notificationConfigReplyTurnsTheBatteryNotificationOn() throws Exception {
        toBackgroundWithConfigServer(true);
        assertTrue(SettingAdapter.isBatteryNotificationOn());
    }

    @Test
    public void noNotificationConfigReplyLeavesItOff() throws Exception {
        toBackgroundWithConfigServer(false);
        assertFalse(SettingAdapter.isBatteryNotificationOn());
        // the failure branch ran: tools on
        assertTrue(PrefsUtil.getBooleanFrom("key_tools", false, "sp_foreground_notification"));
    }
}
