package com.talrobex.battery.business.ad;

import com.power.leidiandianchiyouhua.AppProcessTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrobex.ad.cache.AdTestSupport;
import com.talrobex.battery.business.clean.DeepClearActivity;
import com.power.leidiandianchiyouhua.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Global;
import unnamed.PrefsUtil;

/**
 * The deep clean reward video. A rewarded video stores the unlock time, sends the
 * local broadcast and opens deep clean with result 1000; a position that yields no ad shows the
 * failure toast and closes with result 1001 after 5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanVideoActivityTest extends AppProcessTest {
    private Application app;

    @Before
    public void setUp() {
        app = AdTestSupport.init();
        Global.application = app;
    }

    private DeepCleanVideoActivity start(String pos) {
        Intent intent = new Intent(app, DeepCleanVideoActivity.class).putExtra("extra_ad_pos", pos);
        return Robolectric.buildActivity(DeepCleanVideoActivity.class, intent).setup().get();
    }

    @Test
    public void rewardedVideoUnlocksDeepClean() throws Exception {
        AdTestSupport.storeModules(AdTestSupport.ids("reward_video", 2, 80, "gdt-reward-1"),
                AdTestSupport.rules("reward_video", 80, 0), AdTestSupport.position("deep_clean_video", "reward_video"));
        AtomicInteger broadcasts = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.incrementAndGet();
            }
        }, new IntentFilter("action_refresh_deep_lock_status"));

        DeepCleanVideoActivity activity = start("deep_clean_video");

        assertTrue(AdTestSupport.waitFor(activity::isFinishing));
        assertEquals(1000, activity.resultCode);
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertTrue(PrefsUtil.getLong("sp_last_deep_clean_unlock_time", 0L) > 0);
        assertEquals(1, broadcasts.get());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeepClearActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noAdShowsTheFailureToastAndClosesWith1001() throws Exception {
        AdTestSupport.storeModules(null, null, null);

        DeepCleanVideoActivity activity = start("deep_clean_video");

        assertTrue(AdTestSupport.waitFor(() -> app.getString(R.string.deep_clean_unlock_fail).equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals(0L, PrefsUtil.getLong("sp_last_deep_clean_unlock_time", 0L));
    }
}
