package com.power.leidiandianchiyouhua;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;

import com.talrobex.battery.business.ad.TabSwitchAdManager;

import unnamed.ActivityStack;
import unnamed.BaseGeneralAd;
import unnamed.BatteryStateCache;
import unnamed.CoolingWhiteList;
import unnamed.Global;
import unnamed.PowerAppCache;
import unnamed.PowerUsageManager;
import unnamed.PrefsUtil;
import unnamed.ProcessScanManager;
import unnamed.ServiceRegistry;
import unnamed.ThreadPool;
import unnamed.TrashClearHelper3;
import unnamed.TrashScanManager;
import unnamed.TriggerManager;

/**
 * Base of the Robolectric tests: each test stands for a fresh app process, but Robolectric keeps the
 * app's static fields between tests: BatteryApplication refuses to set Global twice, and PrefsUtil
 * would keep the last test's preferences. Activities a test leaves undestroyed would stay in
 * ActivityStack, so the next test's triggers would think the app is in front. A core service's
 * battery binder and last reading would outlive its test, a power-use page would stay the usage
 * manager's listener (a later usage load would refresh its dead window), the usage lists and the
 * installed-app cache (filled once per process) would keep an earlier test's apps, and the start's triggers
 * would keep listening on the test's application. A junk scan still running when its test ends would
 * leave the shared scan manager "scanning", so the next scan would only join it; the boost and cooling
 * white lists would keep the packages a test put in them.
 */
public abstract class AppProcessTest {
    /** Background work of an earlier test may have cached that test's preferences again after it ended. */
    @Before
    public void startProcess() {
        PrefsUtil.preferencesCache.clear();
    }

    @After
    public void endProcess() throws InterruptedException {
        // start work still running on the app's pool (StartupTask) would write the next test's context
        for (int i = 0; i < 60 && ThreadPool.executor.getActiveCount() > 0; i++) {
            Thread.sleep(50);
        }
        Global.appConfig = null;
        PrefsUtil.preferencesCache.clear();
        ServiceRegistry.serviceManager = ServiceRegistry.NONE;
        BatteryStateCache.getInstance().batteryInfo = null;
        for (Activity activity : ActivityStack.INSTANCE.getActivities()) {
            ActivityStack.INSTANCE.onActivityDestroyed(activity);
        }
        ActivityStack.INSTANCE.locked = false;
        PowerUsageManager.getInstance().listener = null;
        PowerUsageManager.instance = null;
        PowerAppCache.apps.clear();
        PowerAppCache.loaded = false;
        TrashScanManager.instance = null;
        TrashClearHelper3.instance = null;
        TrashClearHelper3.refCount.set(0);
        ProcessScanManager.instance = null;
        CoolingWhiteList.instance = null;
        for (BaseGeneralAd trigger : TriggerManager.getInstance().triggers.values()) {
            trigger.pauseTrigger();
        }
        TriggerManager.getInstance().triggers.clear();
        TriggerManager.getInstance().lastTriggerTime = 0;
        TabSwitchAdManager tabAds = TabSwitchAdManager.InstanceHolder.INSTANCE;
        tabAds.maxShowTimes = 0;
        tabAds.showCount = 0;
        tabAds.firstShown = false;
        tabAds.lastShowTime = 0;
    }
}
