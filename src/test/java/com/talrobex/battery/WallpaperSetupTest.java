package com.talrobex.battery;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.daemon.DaemonConfigModule;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.watchdog.wallpaper.CWallpaperService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChannelSetter;
import unnamed.PrefsUtil;

/**
 * With the live wallpaper switched on the splash opens the wallpaper picker for
 * CWallpaperService, once. The daemon config's switch sets the wallpaper up, and back from
 * the picker the splash moves on to the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSetupTest extends AppProcessTest {

    @After
    public void channelOff() {
        ChannelSetter.Companion.instance.wallpaperEnabled = false;
        ChannelSetter.Companion.instance.wallpaperConfig = null;
    }

    /** The wallpaper picker among the started screens (null if none), the others' names into others. */
    private static Intent pickerStarted(List<String> others) {
        Intent picker = null;
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.hasExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")) {
                picker = next;
            } else if (next.getComponent() != null) {
                others.add(next.getComponent().getClassName());
            }
        }
        return picker;
    }

    @Test
    public void splashOpensThePickerOnceThenMovesOn() throws Exception {
        new DaemonConfigModule().onConfigUpdated(true, new JSONObject().put("set_wallpaper", true));
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
        PrefsUtil.putBoolean("sp_splash_go_clean", true, null);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        List<String> started = new ArrayList<>();
        Intent picker = pickerStarted(started);
        assertNotNull(picker);
        assertEquals(new ComponentName(app(), CWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(PrefsUtil.getBoolean("is_already_set_wall_paper_key", false));
        // the splash waits while the picker covers it, and goes on once the user is back
        splash.pause().stop();
        idleFor(4000);
        assertEquals(null, pickerStarted(started));
        assertEquals(new ArrayList<String>(), started);
        splash.restart().start().resume();
        idle();
        assertEquals(null, pickerStarted(started));
        assertEquals(Collections.singletonList(MainActivity.class.getName()), started);

        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertEquals(null, pickerStarted(started));
    }
}
