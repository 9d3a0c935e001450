package com.talrobex.newbattery.service;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils2;
import unnamed.IUsageService;
import unnamed.ServiceRegistry;

/**
 * The core service publishes the phone-usage binder; with usage access it answers when
 * the phone was last in use and how often it was turned on today.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageBinderTest extends AppProcessTest {

    @Test
    public void answersFromTheUsageEvents() throws Exception {
        AppUtils2.appContext = app();
        ((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        long zero = Util.getZeroTime();
        long off = Math.max(zero + 2, System.currentTimeMillis() - 60_000);
        UsageStatsManager usm = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent("android", off - 1, UsageEvents.Event.SCREEN_INTERACTIVE);
        shadowOf(usm).addEvent("android", off, UsageEvents.Event.SCREEN_NON_INTERACTIVE);

        Robolectric.buildService(OptCoreService.class).create();
        IUsageService usage = (IUsageService) ServiceRegistry.serviceManager.getService(OptCoreService.USAGE_SERVICE_NAME)
                .queryLocalInterface(IUsageService.DESCRIPTOR);
        usage.refresh();
        assertEquals(off, usage.getLastTime());
        assertEquals(1, usage.getTotalCount());
        assertEquals(zero, usage.getOffset());
        assertEquals(1, usage.getFlags());
    }
}
