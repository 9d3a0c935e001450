package com.power.leidiandianchiyouhua;

import org.junit.After;

import unnamed.Global;
import unnamed.PrefsUtil;

/**
 * Base of the Robolectric tests: each test stands for a fresh app process, but Robolectric keeps the
 * app's static fields between tests: BatteryApplication refuses to set Global twice, and PrefsUtil
 * would keep the last test's preferences.
 */
public abstract class AppProcessTest {
    @After
    public void endProcess() {
        Global.appConfig = null;
        PrefsUtil.preferencesCache.clear();
    }
}
