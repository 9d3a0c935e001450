package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.row;
import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.SpannedString;
import android.view.View;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.result.CommonResultAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The boost lists the running apps, stops them on a tap and opens the result (type 5). */
@RunWith(RobolectricTestRunner.class)
public class MemoryBoostActivityTest extends AppProcessTest {

    @Test
    public void listsRunningAppsAndBoostStopsThem() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.openedBefore(MemoryBoostActivity.class);
        CleanTestSupport.runningApp(app, "com.example.music", "Music", 4101);

        MemoryBoostActivity page = Robolectric.buildActivity(MemoryBoostActivity.class, MemoryBoostActivity.createIntent()).setup().get();
        waitFor(() -> page.appList.size() == 1, 10000);
        assertTrue(texts(page.recyclerView).toString(), texts(page.recyclerView).contains("Music"));
        assertEquals("1", page.cleanableCountText.getText().toString());

        page.clearButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("extra_page_type", 0));
        assertEquals(1, next.getIntExtra("extra_boost_total_release_count", 0));
    }

    /** The first boost lists the installed apps (fallback scan), also one whose label is styled text. */
    @Test
    public void firstBoostListsAppWithStyledLabel() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.runningApp(app, "com.tencent.mm", new SpannedString("WeChat"), 4103);

        MemoryBoostActivity page = Robolectric.buildActivity(MemoryBoostActivity.class, MemoryBoostActivity.createIntent()).setup().get();
        waitFor(() -> !page.appList.isEmpty(), 10000);
        assertTrue(texts(page.recyclerView).toString(), texts(page.recyclerView).contains("WeChat"));
    }

    /** The ad header takes the whole grid row, so a kept app's cell lies right under its cell in the shadow grid. */
    @Test
    public void keptAppLinesUpWithItsShadowCell() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.openedBefore(MemoryBoostActivity.class);
        CleanTestSupport.runningApp(app, "com.example.music", "Music", 4101);
        CleanTestSupport.runningApp(app, "com.example.chat", "Chat", 4102);

        MemoryBoostActivity page = Robolectric.buildActivity(MemoryBoostActivity.class, MemoryBoostActivity.createIntent()).setup().get();
        waitFor(() -> page.appList.size() == 2, 10000);
        row(page.recyclerView, "Chat").performClick();
        waitFor(() -> texts(page.shadowGrid).contains("Chat"), 5000);
        View cell = row(page.recyclerView, "Chat");
        View shadow = row(page.shadowGrid, "Chat");
        assertEquals(shadow.getLeft(), cell.getLeft());
        assertEquals(shadow.getTop(), cell.getTop());
    }
}
