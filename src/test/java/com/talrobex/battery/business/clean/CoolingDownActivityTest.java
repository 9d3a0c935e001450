package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.result.CoolingResultAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CoolingWhiteList;

/** Issue 7 job 4: the cooling stops the running apps that are not on its white list, plays its marks and opens the cooling result (type 6). */
@RunWith(RobolectricTestRunner.class)
public class CoolingDownActivityTest extends AppProcessTest {

    @Test
    public void coolingStopsHotAppsAndOpensTheResult() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.runningApp(app, "com.example.game", "Game", 4201);
        CleanTestSupport.runningApp(app, "com.example.keep", "Keep", 4202);
        CoolingWhiteList.getInstance().packages.put("com.example.keep", "com.example.keep");

        CoolingDownActivity page = Robolectric.buildActivity(CoolingDownActivity.class, CoolingDownActivity.createIntent()).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(1, page.hotCount);
        assertEquals("100%", page.progressView.getText().toString());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CoolingResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("extra_page_type", 0));
        assertEquals(1, next.getIntExtra("extra_hot_count", -1));
    }
}
