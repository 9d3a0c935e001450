package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.PrefsUtil;

/** Later runs: no consent dialog; with no splash ad configured the progress runs and jumps to the main page. */
@RunWith(RobolectricTestRunner.class)
public class StartLaterRunTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void laterRunJumpsToMainAfterProgress() {
        StartTestSupport.acceptPrivacy();
        PrefsUtil.putBoolean("sp_splash_go_clean", true, null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartTestSupport.launchIntent()).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        StartTestSupport.idle(4000);

        assertEquals(Collections.singletonList(MainActivity.class.getName()), StartTestSupport.startedActivities());
        assertTrue(splash.isFinishing());
        assertTrue(PrefsUtil.getLong("last_interstitial_splash_epoch", 0L) > 0L);
    }
}
