package com.talrobex.battery.business.powerusage;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.idle;
import static com.power.leidiandianchiyouhua.TabSupport.nextStarted;
import static com.power.leidiandianchiyouhua.TabSupport.tap;
import static com.power.leidiandianchiyouhua.TabSupport.tapRow;
import static com.talrobex.battery.business.battery.BatteryTestSupport.battery;
import static com.talrobex.battery.business.battery.BatteryTestSupport.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.List;

import unnamed.AbstractPlatformWrapper;
import unnamed.PowerUseDetailItem;
import unnamed.PowerUseHeaderItem;
import unnamed.PowerUseMoreItem;

/**
 * The power-use page from the home tab: battery header, available times, the tip
 * for usage access while it is missing, then the apps by time used today.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUseDetailsTest extends AppProcessTest {

    private static void installApp(String packageName, String label, long foregroundMillis) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app().getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager.UsageStatsBuilder stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 10 * 60_000).setLastTimeStamp(now - 60_000)
                .setTotalTimeInForeground(foregroundMillis);
        UsageStatsManager usm = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats.build());
    }

    private static void usageAccess(int mode) {
        AppOpsManager ops = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void availableTimesAndAppsByUse() throws Exception {
        battery(70, 0, 312, 4200);
        usageAccess(AppOpsManager.MODE_IGNORED);
        installApp("com.example.video", "视频", 3_725_000L);
        installApp("com.example.chat", "聊天", 65_000L);
        Intent started = fromHome(R.id.tv_see_battery_level);
        assertEquals(PowerUseDetailsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PowerUseDetailsActivity> controller = Robolectric.buildActivity(PowerUseDetailsActivity.class, started).setup();
        PowerUseDetailsActivity page = controller.get();
        idle();

        // header and available times
        TextView temperature = (TextView) page.adapter.headerViews.get(0).findViewById(R.id.tv_battery_temperature);
        TextView voltage = (TextView) page.adapter.headerViews.get(0).findViewById(R.id.tv_battery_voltage);
        assertEquals("31.2°C", temperature.getText().toString());
        assertEquals("4.2V", voltage.getText().toString());
        List<AbstractPlatformWrapper> rows = page.adapter.data;
        assertEquals("可用时间", ((PowerUseHeaderItem) rows.get(0)).title);
        assertEquals("待机", ((PowerUseDetailItem) rows.get(1)).content);
        assertEquals(6, rows.size());

        // usage access is missing: the tip leads to its setting
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(app().getString(R.string.power_usage_permission_tips),
                ((TextView) tip.findViewById(R.id.permission_tips_text)).getText().toString());
        tap(tip.findViewById(R.id.permission_tips_confirm));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());

        // granted in the settings: back on the page the apps are listed by time used
        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        long deadline = System.currentTimeMillis() + 10000;
        while (page.adapter.data.size() <= 6 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(tip.isShowing());
        rows = page.adapter.data;
        assertEquals("应用使用时长", ((PowerUseHeaderItem) rows.get(6)).title);
        PowerUseDetailItem first = (PowerUseDetailItem) rows.get(7);
        assertEquals("视频", first.content);
        assertEquals("1小时2分5秒", first.time);
        PowerUseDetailItem second = (PowerUseDetailItem) rows.get(8);
        assertEquals("聊天", second.content);
        assertEquals("1分5秒", second.time);
        assertTrue(rows.get(rows.size() - 1) instanceof PowerUseMoreItem);

        // "see more" lists every app
        tapRow(page.recyclerView, page.adapter.getItemCount() - 1);
        assertFalse(page.adapter.data.get(page.adapter.data.size() - 1) instanceof PowerUseMoreItem);
    }
}
