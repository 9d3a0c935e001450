package com.talrobex.function.mm.ui;

import com.power.leidiandianchiyouhua.AppProcessTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.ad.cache.AdTestSupport;
import com.talrobex.battery.business.ad.config.BaseSafeGeneralAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.AppConfig;
import unnamed.AppUtils2;
import unnamed.TriggerManager;

/**
 * A trigger's launchPopAd opens BaseGeneralPopLdsAdActivity, which shows
 * the app's name, the hint card of the pop type with its animation, the trigger position's ad, and
 * moves on by itself after the auto-next time.
 */
@RunWith(RobolectricTestRunner.class)
public class PopAdActivityTest extends AppProcessTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AdTestSupport.init();
        AppUtils2.appConfig = new AppConfig(1, "1.0", app.getPackageName(), "test", "电池优化", R.mipmap.ic_launcher, "pid");
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-1"),
                AdTestSupport.rules("feed", 30, 0), AdTestSupport.position("privacy_pop_banner", "feed"));
        TriggerManager.getInstance().triggers.put("privacy_key", new PopAdTestTrigger("privacy_pop_banner"));
    }

    @After
    public void tearDown() {
        TriggerManager.getInstance().triggers.clear();
    }

    @Test
    public void launchPopAdShowsHintAnimationAndAdThenMovesOn() throws Exception {
        BaseGeneralPopAdActivity.launchPopAd("privacy_key", 12);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseGeneralPopLdsAdActivity.class.getName(), intent.getComponent().getClassName());

        BaseGeneralPopLdsAdActivity activity = Robolectric.buildActivity(BaseGeneralPopLdsAdActivity.class, intent).setup().get();

        assertEquals("电池优化", ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        TextView hint = activity.findViewById(R.id.text);
        assertEquals(app.getString(R.string.clean_ad_hint_privacy_safety0), hint.getText().toString());
        ViewGroup animate = activity.findViewById(R.id.animate_container);
        assertTrue(animate.getChildAt(0) instanceof BaseSafeGeneralAdView.PrivacyScanAnimateView);
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        assertTrue("the trigger position's ad shows", AdTestSupport.waitFor(() -> adContainer.getChildCount() > 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(app.getString(R.string.clean_ad_hint_privacy_safety1), hint.getText().toString());
        BaseSafeGeneralAdView scan = (BaseSafeGeneralAdView) animate.getChildAt(0);
        assertEquals(View.VISIBLE, scan.topLayer.getVisibility());
        assertTrue(!activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.clickedNext);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popWithoutTriggerCloses() {
        Intent intent = new Intent(app, BaseGeneralPopLdsAdActivity.class)
                .putExtra(BaseGeneralPopAdActivity.EXTRA_TRIGGER_KEY, "no_such_key")
                .putExtra(BaseGeneralPopAdActivity.EXTRA_POP_TYPE, 1);
        BaseGeneralPopLdsAdActivity activity = Robolectric.buildActivity(BaseGeneralPopLdsAdActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
