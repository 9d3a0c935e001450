package com.talrobex.battery;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.watchdog.wallpaper.CWallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelSetter;
import unnamed.PrefsUtil;
import unnamed.WallpaperConfig;

/** Issue 11: a channel with the live wallpaper on has the splash open the wallpaper picker for CWallpaperService, once. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSetupTest extends AppProcessTest {

    @After
    public void channelOff() {
        ChannelSetter.Companion.instance.wallpaperEnabled = false;
        ChannelSetter.Companion.instance.wallpaperConfig = null;
    }

    private static Intent pickerStarted() {
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.hasExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void splashOpensThePickerOnce() {
        ChannelSetter.Companion.instance.wallpaperEnabled = true;
        ChannelSetter.Companion.instance.wallpaperConfig = new WallpaperConfig(R.drawable.wallpaper_common_bg, R.drawable.wallpaper_common_front);
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");

        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        Intent picker = pickerStarted();
        assertNotNull(picker);
        assertEquals(new ComponentName(app(), CWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(PrefsUtil.getBoolean2("is_already_set_wall_paper_key", false));

        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertEquals(null, pickerStarted());
    }
}
