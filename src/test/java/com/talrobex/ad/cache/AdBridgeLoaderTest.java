package com.talrobex.ad.cache;

import com.power.leidiandianchiyouhua.AppProcessTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdData;
import unnamed.AdSdkInitializer;
import unnamed.AppDeviceInfoProvider;
import unnamed.DeviceInfoProvider;
import unnamed.AdListener;
import unnamed.AdLoadListener;
import unnamed.ExpressAdWrapper;
import unnamed.InterstitialAdWrapper;

/**
 * A position loads through the new ad system and the GDT stand-in, and the ad
 * shows in the position's container; an unconfigured position reports the error and leaves the
 * container empty. (The splash position runs through SplashActivity in StartSplashAdTest.) A
 * GDT interstitial loads and shows through the stand-in (so does a full-screen video); a one-day new-user shield holds on the
 * first day (the app keeps its first launch at start).
 */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeLoaderTest extends AppProcessTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private AdBridgeLoader loader(String pos) {
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.activity = activity;
        loader.context = activity;
        loader.adPosition = pos;
        loader.adContainer = container;
        loader.loadListener = new AdLoadListener() {
            @Override
            public void onSuccess(AdData adData) {
                events.add("loaded " + adData.adTypeName + " sdk" + adData.sdkType);
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        };
        return loader;
    }

    @Test
    public void bannerPositionShowsTheStandInAdInItsContainer() throws Exception {
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-1"),
                AdTestSupport.rules("feed", 30, 0), AdTestSupport.position("scan_banner", "feed"));

        AdBridgeLoader loader = loader("scan_banner");
        loader.loadAd();

        assertTrue("ad placed in the container: " + events, AdTestSupport.waitFor(() -> container.getChildCount() > 0));
        assertTrue(events.contains("loaded feed sdk2"));
        assertTrue(loader.showingAd instanceof ExpressAdWrapper);
        assertEquals("scan_banner", loader.showingAd.adPos);
        assertEquals(30, loader.showingAd.cpm);
    }

    @Test
    public void positionWithoutConfigReportsNoAdAndLeavesContainerEmpty() throws Exception {
        AdTestSupport.storeModules(null, null, null);

        loader("result_banner").loadAd();

        assertTrue(AdTestSupport.waitFor(() -> events.contains("error -1")));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void gdtInterstitialLoadsAndShowsThroughTheStandIn() throws Exception {
        AdTestSupport.storeModules(AdTestSupport.ids("interstitial", 2, 40, "gdt-inter-1"),
                AdTestSupport.rules("interstitial", 40, 0), AdTestSupport.position("home_pop_chaping", "interstitial"));
        AdBridgeLoader loader = loader("home_pop_chaping");
        loader.statClickKeyNormal = loader.statClickKeyFullScreen = "ad_stat";
        List<String> stats = new ArrayList<>();
        AdSdkInitializer.Holder.instance.reporter = new AppDeviceInfoProvider() {
            @Override
            public void putValue(String key, String value) {
                stats.add(value);
            }
        };
        loader.showListener = new AdListener() {
            @Override
            public void onAdShown(AdData adData) {
                events.add("shown");
            }

            @Override
            public void onAdClosed(AdData adData) {
                events.add("closed");
            }
        };

        try {
            loader.loadAd();

            assertTrue(events.toString(), AdTestSupport.waitFor(() -> events.contains("closed")));
            assertTrue(events.contains("loaded interstitial sdk2") && events.contains("shown"));
            assertTrue(loader.showingAd instanceof InterstitialAdWrapper);
            // the close is no click; a click is counted once
            assertTrue(stats.toString(), stats.stream().noneMatch(v -> v.contains("_click_")));
            loader.showingAd.onClicked();
            assertEquals(1, stats.stream().filter(v -> v.contains("_click_")).count());
        } finally {
            AdSdkInitializer.Holder.instance.reporter = DeviceInfoProvider.INSTANCE;
        }
    }

    @Test
    public void gdtFullScreenVideoFillsThroughTheStandIn() throws Exception {
        AdTestSupport.storeModules(AdTestSupport.ids("full_screen_video_ad", 2, 40, "gdt-video-1"),
                AdTestSupport.rules("full_screen_video_ad", 40, 0), AdTestSupport.position("home_pop_chaping", "full_screen_video_ad"));

        loader("home_pop_chaping").loadAd();

        assertTrue(events.toString(), AdTestSupport.waitFor(() -> events.contains("loaded full_screen_video_ad sdk2")));
    }

    @Test
    public void newUserShieldKeepsThePositionEmptyOnTheFirstDay() throws Exception {
        String shielded = new JSONObject().put("scan_banner", new JSONObject().put("switch", 1).put("shielding_time", 86400)
                .put("load_policy", new JSONArray().put(new JSONObject().put("type", "feed").put("weight", 1)))).toString();
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-1"), AdTestSupport.rules("feed", 30, 0), shielded);

        loader("scan_banner").loadAd();

        assertTrue(events.toString(), AdTestSupport.waitFor(() -> events.contains("error -1")));
        assertEquals(0, container.getChildCount());
    }
}
