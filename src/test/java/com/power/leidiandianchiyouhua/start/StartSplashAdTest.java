package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.ad.cache.AdTestSupport;
import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;

import unnamed.PrefsUtil;
import unnamed.ShowAdTask;

/** A start with a splash position configured: the stand-in's splash ad shows in the splash container, and its dismissal goes on to the main page. */
@RunWith(RobolectricTestRunner.class)
public class StartSplashAdTest extends AppProcessTest {

    @After
    public void tearDown() throws Exception {
        AdTestSupport.storeModules(null, null, null);
        StartTestSupport.resetProcessState();
    }

    @Test
    public void splashAdShowsThenContinuesToMainOnDismiss() throws Exception {
        AdTestSupport.init();
        PrefsUtil.putBoolean("sp_splash_go_clean", true, null);
        AdTestSupport.storeModules(AdTestSupport.ids("splash", 2, 50, "gdt-splash-1"),
                AdTestSupport.rules("splash", 50, 0), AdTestSupport.position(ShowAdTask.SPLASH_POSITION, "splash"));
        // frames only as the test advances the clock, so the 5 s progress does not run out while the ad loads
        ShadowChoreographer.setPaused(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartTestSupport.launchIntent()).setup().get();
        StartTestSupport.idle(1000);
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        assertTrue(AdTestSupport.waitFor(() -> container.getChildCount() > 0));
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        assertFalse(splash.isFinishing());

        // the next frame: the stand-in reports the ad shown, then dismissed
        StartTestSupport.idle(20);
        assertEquals(View.GONE, splash.processView.getVisibility());
        assertTrue(splash.isFinishing());
        assertEquals(Collections.singletonList(MainActivity.class.getName()), StartTestSupport.startedActivities());
    }
}
