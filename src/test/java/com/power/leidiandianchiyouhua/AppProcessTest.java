package com.power.leidiandianchiyouhua;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;

import unnamed.ActivityStack;
import unnamed.BatteryStateCache;
import unnamed.Global;
import unnamed.PowerUsageManager;
import unnamed.PrefsUtil;
import unnamed.ServiceRegistry;

/**
 * Base of the Robolectric tests: each test stands for a fresh app process, but Robolectric keeps the
 * app's static fields between tests: BatteryApplication refuses to set Global twice, and PrefsUtil
 * would keep the last test's preferences. Activities a test leaves undestroyed would stay in
 * ActivityStack, so the next test's triggers would think the app is in front. A core service's
 * battery binder and last reading would outlive its test, and a power-use page would stay the usage
 * manager's listener (a later usage load would refresh its dead window).
 */
public abstract class AppProcessTest {
    /** Background work of an earlier test may have cached that test's preferences again after it ended. */
    @Before
    public void startProcess() {
        PrefsUtil.preferencesCache.clear();
    }

    @After
    public void endProcess() {
        Global.appConfig = null;
        PrefsUtil.preferencesCache.clear();
        ServiceRegistry.serviceManager = ServiceRegistry.NONE;
        BatteryStateCache.getInstance().batteryInfo = null;
        for (Activity activity : ActivityStack.INSTANCE.getActivities()) {
            ActivityStack.INSTANCE.onActivityDestroyed(activity);
        }
        ActivityStack.INSTANCE.locked = false;
        PowerUsageManager.getInstance().listener = null;
    }
}
