package com.talrobex.battery.home.page;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppHelper;
import unnamed.EntryConfig;

/** The video tab joins the main screen only when the remote flag enables it, and shows the KS content page. */
@RunWith(RobolectricTestRunner.class)
public class HotVideoTabTest extends AppProcessTest {

    @After
    public void flagOff() {
        AppHelper.entryConfig = null;
    }

    @Test
    public void withoutTheFlagThereIsNoVideoTab() {
        MainActivity main = startMain(MainActivity.TAB_HOME);
        assertNull(main.hotVideoFragment);
        assertEquals(View.GONE, main.findViewById(R.id.selector_video).getVisibility());
    }

    @Test
    public void flagShowsTheTabWithTheContentPage() throws Exception {
        // the KS SDK is up and the ad config named the content entry
        KsAdSDK.init(app(), new SdkConfig.Builder().appId("ks").build());
        AppHelper.entryConfig = new EntryConfig.ContentEntry(new JSONObject().put("content_id", 5000L));
        storeRemoteConfig(new JSONObject().put("find_tab_switch", 1));
        MainActivity main = startMain(MainActivity.TAB_HOME);
        assertEquals(View.VISIBLE, main.findViewById(R.id.selector_video).getVisibility());

        tap(main.findViewById(R.id.selector_video));
        assertEquals(MainActivity.TAB_VIDEO, main.currentTabTag);
        HotVideoFragment video = main.hotVideoFragment;
        assertNotNull(video.contentFragment);
        assertTrue(video.contentFragment.isAdded());
        assertNotNull(video.getView().findViewById(R.id.video_container));
    }
}
