package com.power.leidiandianchiyouhua;

import org.junit.After;

import unnamed.Global;

/**
 * Base of the Robolectric tests: each test stands for a fresh app process, but Robolectric keeps the
 * app's static fields between tests, and BatteryApplication refuses to set Global twice.
 */
public abstract class AppProcessTest {
    @After
    public void endProcess() {
        Global.appConfig = null;
    }
}
