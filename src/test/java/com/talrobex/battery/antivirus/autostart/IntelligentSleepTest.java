package com.talrobex.battery.antivirus.autostart;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.newbattery.antivirus.autostart.IntelligentSleepBean;
import com.talrobex.newbattery.service.OptCoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import unnamed.AppUtils2;
import unnamed.PrefsUtil;

/**
 * With the core service up, intelligent sleep (EXTRA_MSG_TYPE 1) puts a background user
 * app to sleep five seconds later, counts it and records it in intelligent_sleep_bd.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentSleepTest extends AppProcessTest {

    @Test
    public void sleepsABackgroundApp() {
        AppUtils2.application = app();
        AppUtils2.appContext = app();
        PrefsUtil.preferencesCache.clear();
        ((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app().getPackageManager()).installPackage(game);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(game.packageName).setFirstTimeStamp(now - 5 * 60_000).setLastTimeStamp(now - 60_000)
                .setTotalTimeInForeground(120_000).build());

        Robolectric.buildService(OptCoreService.class).create();
        IntelligentSleepServiceBD service = Robolectric.buildService(IntelligentSleepServiceBD.class,
                new Intent().putExtra("EXTRA_MSG_TYPE", 1)).create().startCommand(0, 1).get();
        shadowOf(service.handlerThread.getLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(1, PrefsUtil.getInt("sp_key_kill_app_num", 0));
        assertEquals(1, PrefsUtil.getInt("sp_key_sleep_count", 0));
        IntelligentSleepBean record = IntelligentSleepProviderBD.findRecord(game.packageName);
        assertNotNull(record);
        assertEquals(1, record.extra);
    }
}
