package com.talrobex.battery.business.settings;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.download.AppDownloadActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.function.feed.FeedBackWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings tab: each row opens its screen, and the screens show what they are for. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest extends AppProcessTest {

    private static Intent tapOpens(View tab, int row, Class<?> screen) {
        tap(tab, row);
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = startMain(MainActivity.TAB_SETTING);
        View tab = main.settingsFragment.getView();

        tapOpens(tab, R.id.tv_download_center, AppDownloadActivity.class);
        tapOpens(tab, R.id.tv_function_settings, FunctionSettingsActivity.class);

        AboutUsActivity about = open(tapOpens(tab, R.id.tv_about_us, AboutUsActivity.class), AboutUsActivity.class);
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        PrivacyActivity privacy = open(tapOpens(tab, R.id.tv_privacy_agreement, PrivacyActivity.class), PrivacyActivity.class);
        assertEquals(privacy.getString(R.string.privacy_content), ((TextView) privacy.findViewById(R.id.tv_page_text)).getText().toString());

        // The feedback page gets the device and app facts in its URL, on the host the setting names (this machine).
        Intent feedback = tapOpens(tab, R.id.tv_customer_feedback, FeedBackWebActivity.class);
        assertEquals(0, feedback.getIntExtra("From", -1));
        FeedBackWebActivity page = open(feedback, FeedBackWebActivity.class);
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page.getString(R.string.settings_feedback_host) + "/page/feedback.html?&mid="));
        assertTrue(loaded, loaded.contains("&appver=197&pid=power_lddcyh&"));
    }
}
