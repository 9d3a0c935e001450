package com.power.leidiandianchiyouhua;

import android.app.Activity;

import org.junit.After;

import unnamed.ActivityStack;
import unnamed.Global;
import unnamed.PrefsUtil;

/**
 * Base of the Robolectric tests: each test stands for a fresh app process, but Robolectric keeps the
 * app's static fields between tests: BatteryApplication refuses to set Global twice, and PrefsUtil
 * would keep the last test's preferences. Activities a test leaves undestroyed would stay in
 * ActivityStack, so the next test's triggers would think the app is in front.
 */
public abstract class AppProcessTest {
    @After
    public void endProcess() {
        Global.appConfig = null;
        PrefsUtil.preferencesCache.clear();
        for (Activity activity : ActivityStack.INSTANCE.getActivities()) {
            ActivityStack.INSTANCE.onActivityDestroyed(activity);
        }
        ActivityStack.INSTANCE.locked = false;
    }
}
