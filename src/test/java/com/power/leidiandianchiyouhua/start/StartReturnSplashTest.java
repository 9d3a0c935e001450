package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.function.splash.SplashPrivacy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.AppStatusTracker;
import unnamed.PrefsUtil;

/** Coming back from the background shows the splash, which then only closes. */
@RunWith(RobolectricTestRunner.class)
public class StartReturnSplashTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void returnFromBackgroundShowsSplashThatFinishesWithoutRouting() {
        StartTestSupport.acceptPrivacy();
        // as in a fresh process, no activity is started yet (Robolectric keeps the tracker of earlier tests)
        AppStatusTracker.getInstance().startedActivityCount = 0;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StartTestSupport.startedActivities();

        main.pause().stop();
        // a stored 0 counts as "left long enough ago"
        PrefsUtil.putLong("last_interstitial_splash_epoch", 0L, null);
        main.restart().start().resume();

        Intent splashIntent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertTrue(splashIntent.getBooleanExtra("finish_without_route", false));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        assertTrue(splash.finishRequested);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SplashPrivacy.SplashPrivacyDialogImpl);
        StartTestSupport.idle(4000);

        assertTrue(splash.isFinishing());
        assertEquals(Collections.emptyList(), StartTestSupport.startedActivities());
    }
}
