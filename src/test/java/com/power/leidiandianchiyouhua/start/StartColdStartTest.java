package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.application.BatteryApplication;
import com.talrobex.function.splash.SplashPrivacy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils2;
import unnamed.EventSinkHolder;
import unnamed.Global;

/** A cold start runs BatteryApplication and shows the splash with the consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartColdStartTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void coldStartShowsSplashAndConsentDialog() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BatteryApplication);
        assertSame(app, AppUtils2.application);
        assertNotNull(EventSinkHolder.sink);
        assertEquals(197, Global.appConfig.versionCode);

        Intent launch = StartTestSupport.launchIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.processView);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SplashPrivacy.SplashPrivacyDialogImpl);
        assertTrue(dialog.isShowing());
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ll_privacy_groups)).getChildCount());
        assertNotNull(dialog.findViewById(R.id.btn_privacy_agree));
        assertNotNull(dialog.findViewById(R.id.btn_privacy_refuse));
    }
}
