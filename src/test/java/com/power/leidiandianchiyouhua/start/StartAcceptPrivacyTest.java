package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import unnamed.PrefsUtil;

/** Accepting stores the consent and the first run opens the main page with the boost page on top. */
@RunWith(RobolectricTestRunner.class)
public class StartAcceptPrivacyTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void acceptStoresConsentAndOpensMainThenBoost() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartTestSupport.launchIntent()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        StartTestSupport.tap(dialog.findViewById(R.id.btn_privacy_agree));

        assertTrue(PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app") >= 1);
        assertTrue(PrefsUtil.getBooleanFrom("splash_agree_privacy", false, "app"));
        assertFalse(dialog.isShowing());
        StartTestSupport.idle(4000);

        List<String> started = StartTestSupport.startedActivities();
        assertEquals(Arrays.asList(MainActivity.class.getName(), MemoryBoostActivity.class.getName()), started);
        assertTrue(PrefsUtil.getBoolean("sp_splash_go_clean", false));
        assertTrue(splash.isFinishing());
    }
}
