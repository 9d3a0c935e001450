package com.power.leidiandianchiyouhua.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.SplashActivity;
import com.talrobex.battery.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.PrefsUtil;

/** The start reads the remote config from the server's stored reply, so its flags (here the video tab) apply. */
@RunWith(RobolectricTestRunner.class)
public class StartRemoteConfigTest extends AppProcessTest {

    @After
    public void tearDown() {
        StartTestSupport.resetProcessState();
    }

    @Test
    public void storedReplyTurnsTheVideoTabOn() {
        StartTestSupport.acceptPrivacy();
        PrefsUtil.putBoolean("sp_splash_go_clean", true, null);
        PrefsUtil.putString("app_config_data", "{\"find_tab_switch\": 1}", "app_config");

        Robolectric.buildActivity(SplashActivity.class, StartTestSupport.launchIntent()).setup();
        StartTestSupport.idle(4000);
        assertEquals(Collections.singletonList(MainActivity.class.getName()), StartTestSupport.startedActivities());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent()).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.selector_video).getVisibility());
        assertNotNull(main.hotVideoFragment);
    }
}
