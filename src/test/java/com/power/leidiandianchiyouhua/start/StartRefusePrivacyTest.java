package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.PrefsUtil;

/** Refusing stores nothing, closes the splash and the app does not go on. */
@RunWith(RobolectricTestRunner.class)
public class StartRefusePrivacyTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void refuseClosesSplashWithoutGoingOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartTestSupport.launchIntent()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        StartTestSupport.tap(dialog.findViewById(R.id.btn_privacy_refuse));
        StartTestSupport.idle(4000);

        assertTrue(splash.isFinishing());
        assertEquals(0, PrefsUtil.getIntFrom("sp_accept_lds_privacy_code", 0, "app"));
        assertEquals(Collections.emptyList(), StartTestSupport.startedActivities());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.splash_privacy_refuse_toast),
                ShadowToast.getTextOfLatestToast());
    }
}
