package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static com.power.leidiandianchiyouhua.TabSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.cooling.CoolingMemDesktopActivity;
import com.talrobex.battery.business.result.CoolingResultAnimActivity;
import com.talrobex.battery.business.settings.CoolingSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppHelper;

/**
 * The cooling stops the running apps that are not on its white list, plays its marks and opens the
 * cooling result (type 6). An app ticked in the cooling settings stays running through the next cooling
 * and desktop effect of the same run.
 */
@RunWith(RobolectricTestRunner.class)
public class CoolingDownActivityTest extends AppProcessTest {

    @Test
    public void coolingStopsHotAppsAndOpensTheResult() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.runningApp(app, "com.example.game", "Game", 4201);
        CleanTestSupport.runningApp(app, "com.example.keep", "Keep", 4202);
        ComponentName keepMain = new ComponentName("com.example.keep", "com.example.keep.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(keepMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(keepMain, launcher);
        // The first start loads the cooling's white list; then the user ticks Keep in the cooling settings.
        AppHelper.initCoolingWhiteList();
        CoolingSettingActivity settings = Robolectric.buildActivity(CoolingSettingActivity.class, CoolingSettingActivity.newIntent()).setup().get();
        tapRow(settings.findViewById(R.id.rv_cooling_apps), 0);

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

        ShadowSettings.setCanDrawOverlays(true);
        CoolingMemDesktopActivity desktop = Robolectric.buildActivity(CoolingMemDesktopActivity.class,
                CoolingMemDesktopActivity.createIntent().putExtra("arg_boost_effect", true)).setup().get();
        waitFor(() -> desktop.killedProcess > 0, 10000);
        assertEquals(1, desktop.killedProcess);
    }
}
