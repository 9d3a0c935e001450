package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.ralrobex.sdk.deep.BaseDeepClearUIActivity;
import com.talrobex.battery.business.result.CommonResultAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import clear.sdk.api.utils.FormatUtils;
import unnamed.EraseUtil;
import unnamed.PrefsUtil;

/** The deep clean scans, runs the optimize step with its animation and opens the result (type 7). */
@RunWith(RobolectricTestRunner.class)
public class DeepClearActivityTest extends AppProcessTest {

    @Test
    public void scanThenOptimizeThenResultPage() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.openedBefore(DeepClearActivity.class);
        // 1 GiB of storage of which 400 MiB are free: the size found is 5-20 % of the 624 MiB used.
        File eraseDir = app.getExternalFilesDir("AppErase");
        ShadowStatFs.registerStats(eraseDir, 262144, 102400, 102400);
        EraseUtil.cachedSize = 0L;

        DeepClearActivity page = Robolectric.buildActivity(DeepClearActivity.class, DeepClearActivity.createIntent()).setup().get();
        assertEquals(BaseDeepClearUIActivity.State.SCAN, page.state);
        waitFor(() -> page.state == BaseDeepClearUIActivity.State.SCAN_RESULT, 10000);
        long used = 624L * 1024 * 1024;
        assertTrue(page.eraseSize >= used / 20 && page.eraseSize <= used / 5);
        assertEquals(FormatUtils.formatTrashSize(page.eraseSize), page.sizeView.getText().toString());
        assertEquals(app.getString(com.power.leidiandianchiyouhua.R.string.optimize_deeply), page.actionButton.getText().toString());

        page.actionButton.performClick();
        assertEquals(BaseDeepClearUIActivity.State.OPTIMIZING, page.state);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 60000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("extra_page_type", 0));
        assertEquals(page.eraseSize, next.getLongExtra("extra_deep_clean_trash_size", 0L));
        assertEquals(BaseDeepClearUIActivity.UiState.OPTIMIZE_DONE, page.uiState);
        assertTrue(PrefsUtil.getLongFrom("key_last_all_erase_time_point", 0L, "erase_sp") > 0);
    }
}
