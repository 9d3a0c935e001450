package com.talrobex.battery.business.result;

import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.ad.cache.AdTestSupport;
import com.talrobex.battery.business.clean.CleanTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BannerItem;

/** With a configured result_banner the result page renders the ad and shows it as a row. */
@RunWith(RobolectricTestRunner.class)
public class ResultBannerTest extends AppProcessTest {

    @After
    public void tearDown() {
        AdTestSupport.storeModules(null, null, null);
    }

    @Test
    public void configuredResultBannerShowsInTheList() throws Exception {
        AdTestSupport.init();
        AdTestSupport.storeModules(AdTestSupport.ids("feed", 2, 30, "gdt-feed-result"),
                AdTestSupport.rules("feed", 30, 0), AdTestSupport.position("result_banner", "feed"));
        // stored first: a config load of the process start then reads the same modules
        android.app.Application app = CleanTestSupport.setUp();
        Bundle extras = new Bundle();
        extras.putLong("extra_trash_size", 5L * 1024 * 1024);
        extras.putInt("extra_page_type", 1);
        android.content.Intent intent = new android.content.Intent(app, CleanResultActivity.class).putExtras(extras);

        CleanResultActivity result = Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();

        assertTrue(AdTestSupport.waitFor(() -> {
            for (Object item : result.resultItems) {
                if (item instanceof BannerItem) {
                    return texts(result.resultList).contains("Ad");
                }
            }
            return false;
        }));
    }
}
