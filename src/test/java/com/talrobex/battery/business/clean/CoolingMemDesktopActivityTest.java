package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.cooling.CoolingMemDesktopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;

/** The desktop boost effect stops the background apps that are not white-listed and shows how many. */
@RunWith(RobolectricTestRunner.class)
public class CoolingMemDesktopActivityTest extends AppProcessTest {

    @Test
    public void boostEffectStopsAppsAndShowsTheCount() throws Exception {
        Application app = CleanTestSupport.setUp();
        ShadowSettings.setCanDrawOverlays(true);
        CleanTestSupport.runningApp(app, "com.example.video", "Video", 4301);

        CoolingMemDesktopActivity page = Robolectric.buildActivity(CoolingMemDesktopActivity.class,
                CoolingMemDesktopActivity.createIntent().putExtra("arg_boost_effect", true)).setup().get();
        waitFor(() -> page.killedProcess == 1, 10000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.video", shadowOf(am).getBackgroundPackage());
        waitFor(() -> page.clearMemLayout.getVisibility() == View.VISIBLE, 20000);
        assertEquals(app.getString(R.string.desktop_boost_freed, 1), page.clearTitleTV.getText().toString());
        waitFor(page::isFinishing, 5000);
        assertTrue(page.isFinishing());
    }
}
