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

import unnamed.AdData;
import unnamed.AdListener;
import unnamed.AdLoadListener;
import unnamed.ExpressAdWrapper;
import unnamed.SplashAdAdapter;

/**
 * Issue 6 jobs 1 and 2: a position loads through the new ad system and the GDT stand-in, and
 * the ad shows in the position's container; an unconfigured position reports the error and
 * leaves the container empty; a splash position shows the splash and reports its dismissal.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeLoaderTest extends AppProcessTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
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
        loader.showListener = new AdListener() {
            @Override
            public void onAdShown(AdData adData) {
                events.add("shown");
            }

            @Override
            public void onAdSkipped(AdData adData) {
                events.add("dismissed");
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
    public void splashPositionShowsTheSplashAndReportsItsDismissal() throws Exception {
        AdTestSupport.storeModules(AdTestSupport.ids("splash", 2, 50, "gdt-splash-1"),
                AdTestSupport.rules("splash", 50, 0), AdTestSupport.position("app_start_splash", "splash"));

        AdBridgeLoader loader = loader("app_start_splash");
        loader.loadAd();

        assertTrue(AdTestSupport.waitFor(() -> events.contains("dismissed")));
        assertTrue(loader.showingAd instanceof SplashAdAdapter);
        assertTrue(events.indexOf("shown") < events.indexOf("dismissed"));
        assertEquals(1, container.getChildCount());
    }
}
