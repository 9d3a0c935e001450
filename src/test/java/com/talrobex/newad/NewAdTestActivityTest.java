package com.talrobex.newad;

import com.power.leidiandianchiyouhua.AppProcessTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.talrobex.ad.cache.AdTestSupport;
import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-ad test page loads the configured Baidu splash on "开屏" and
 * shows it; the ad test page starts without content; the post-ad page without a post trigger
 * closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAdTestActivityTest extends AppProcessTest {
    @Before
    public void setUp() {
        AdTestSupport.init();
    }

    @Test
    public void splashButtonShowsTheBaiduSplash() throws Exception {
        AdTestSupport.storeModules(new JSONObject().put("bidding", new JSONObject().put("splash", new JSONArray()
                .put(new JSONObject().put("sdk", 3).put("cpm", 10).put("id", "bd-splash-1")))).toString(), null, null);
        NewAdTestActivity activity = Robolectric.buildActivity(NewAdTestActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        root.getChildAt(0).performClick();

        assertTrue(AdTestSupport.waitFor(() -> activity.getAdContainer().getChildCount() > 0));
        assertEquals(View.VISIBLE, activity.getAdContainer().getVisibility());
    }

    @Test
    public void postPageWithoutTriggerCloses() {
        BaseGeneralPostActivity activity = Robolectric.buildActivity(BaseGeneralPostActivity.class,
                new android.content.Intent().putExtra("extra_trigger_type", "trash_clean")).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void adTestPageStartsWithoutContent() {
        com.talrobex.ad.AdTestActivity activity = Robolectric.buildActivity(com.talrobex.ad.AdTestActivity.class).setup().get();

        assertTrue(!activity.initialized);
        assertTrue(activity.context == activity);
        assertTrue(!activity.isFinishing());
    }
}
