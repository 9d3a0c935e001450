package com.talrobex.ad.gromore.adapter.gdt;

import com.power.leidiandianchiyouhua.AppProcessTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.talrobex.ad.cache.AdTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A GroMore custom adapter driven as its host does it - create it, load with a
 * slot and a service config, get callLoadSuccess or callLoadFail, show.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtCustomerSplashTest extends AppProcessTest {
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        AdTestSupport.init();
    }

    private GdtCustomerSplash adapter() {
        return new GdtCustomerSplash() {
            @Override
            public void callLoadSuccess() {
                calls.add("loadSuccess");
            }

            @Override
            public void callLoadSuccess(double ecpm) {
                calls.add("loadSuccess " + ecpm);
            }

            @Override
            public void callLoadFail(int code, String message) {
                calls.add("loadFail " + code);
            }

            @Override
            public void callSplashAdShow() {
                calls.add("show");
            }

            @Override
            public void callSplashAdDismiss() {
                calls.add("dismiss");
            }
        };
    }

    @Test
    public void slotLoadsAndShowsInTheContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GdtCustomerSplash splash = adapter();

        splash.load(activity, new AdSlot.Builder().setCodeId("gm-splash").build(), new MediationCustomServiceConfig("gdt-splash-9"));
        assertTrue(AdTestSupport.waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("loadSuccess"))));
        splash.showAd(container);

        assertTrue(AdTestSupport.waitFor(() -> calls.contains("dismiss")));
        assertTrue(calls.indexOf("show") < calls.indexOf("dismiss"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardDestroyedWhileItsBiddingLoadIsPendingReportsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtCustomerReward reward = new GdtCustomerReward() {
            @Override
            public int getBiddingType() {
                return 1;
            }

            @Override
            public void callLoadSuccess(double ecpm) {
                calls.add("loadSuccess " + ecpm);
            }

            @Override
            public void callAdVideoCache() {
                calls.add("videoCached");
            }
        };

        reward.load(activity, new AdSlot.Builder().setCodeId("gm-reward").build(), new MediationCustomServiceConfig("gdt-reward-9"));
        // the host destroys the loader while the SDK's load callback waits on the main thread
        long end = System.currentTimeMillis() + 15_000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        reward.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("videoCached"), calls);
    }

    @Test
    public void emptySlotFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtCustomerSplash splash = adapter();

        splash.load(activity, new AdSlot.Builder().setCodeId("gm-splash").build(), new MediationCustomServiceConfig(""));

        assertTrue(AdTestSupport.waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("loadFail"))));
    }
}
