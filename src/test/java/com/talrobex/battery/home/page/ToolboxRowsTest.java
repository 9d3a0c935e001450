package com.talrobex.battery.home.page;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.app.AppManageActivity;
import com.talrobex.battery.business.app.AppNecessaryActivity;
import com.talrobex.battery.business.clean.DeepClearActivity;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.shortcus.OneKeyShortCutActivity;
import com.talrobex.battery.business.ui.TalrobexBrowserActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.battery.home.data.ToolBoxOpts;
import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsUtil;

/** Toolbox tab: the built-in rows and the rows of a stored cloud list each open what they stand for. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxRowsTest extends AppProcessTest {

    @Before
    public void freshPrefs() {
        PrefsUtil.preferencesCache.clear(); // a new process opens its prefs anew
    }

    private static Intent tapTitled(ToolBoxFragment box, String title) {
        for (int i = 0; i < box.adapter.data.size(); i++) {
            if (title.equals(((ToolBoxOpts) box.adapter.data.get(i)).title)) {
                tapRow(box.recyclerView, box.adapter.getHeaderLayoutCount() + i);
                return nextStarted();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void assertScreen(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void builtInRows() {
        MainActivity main = startMain(MainActivity.TAB_TOOLBOX);
        ToolBoxFragment box = main.toolBoxFragment;

        Intent speed = tapTitled(box, main.getString(com.power.leidiandianchiyouhua.R.string.toolbox_one_key_speed));
        assertScreen(OneKeyShortCutActivity.class, speed);
        open(speed, OneKeyShortCutActivity.class);
        assertScreen(MemoryBoostActivity.class, nextStarted());

        assertScreen(DeepClearActivity.class, tapTitled(box, main.getString(com.power.leidiandianchiyouhua.R.string.toolbox_deep_speed)));

        // super clean asks for what it needs, one after another, then cleans
        Intent superClean = tapTitled(box, main.getString(com.power.leidiandianchiyouhua.R.string.toolbox_super_clean));
        assertScreen(AbsOneKeyPermissionActivity.class, superClean);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        open(superClean, AbsOneKeyPermissionActivity.class);
        AlertDialog highPower = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(highPower.getButton(DialogInterface.BUTTON_POSITIVE));
        assertScreen(TrashCleanActivity.class, nextStarted());
        assertTrue(PrefsUtil.getBoolean("one_key_permission_finished", false));
    }

    @Test
    public void storedCloudListRows() throws Exception {
        String page = "http://127.0.0.1:1/tools/page.html";
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Web");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, view);
        JSONArray list = new JSONArray()
                .put(new JSONObject().put("type", 1).put("name", "necessary"))
                .put(new JSONObject().put("type", 1).put("name", "app_manage"))
                .put(new JSONObject().put("type", 2).put("name", "推荐游戏").put("package_name", "com.example.game")
                        .put("app_name", "游戏").put("download_url", "http://127.0.0.1:1/game.apk"))
                .put(new JSONObject().put("type", 4).put("name", "网页").put("web_url", page))
                .put(new JSONObject().put("type", 5).put("name", "浏览").put("web_url", page));
        new ToolBoxOpts.ToolBoxConfigListener().onResult(true, new JSONObject().put("list", list));

        MainActivity main = startMain(MainActivity.TAB_TOOLBOX);
        ToolBoxFragment box = main.toolBoxFragment;
        assertScreen(AppNecessaryActivity.class, tapTitled(box, main.getString(com.power.leidiandianchiyouhua.R.string.install_necessary_title)));
        assertScreen(AppManageActivity.class, tapTitled(box, main.getString(com.power.leidiandianchiyouhua.R.string.app_manage)));

        Intent promotion = tapTitled(box, "推荐游戏");
        assertScreen(AppPromotionAcivity.class, promotion);
        assertEquals("com.example.game", ((ToolBoxOpts) promotion.getParcelableExtra("DATA")).packageName);

        Intent url = tapTitled(box, "网页");
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals(Uri.parse(page), url.getData());

        Intent inApp = tapTitled(box, "浏览");
        assertScreen(TalrobexBrowserActivity.class, inApp);
        TalrobexBrowserActivity web = open(inApp, TalrobexBrowserActivity.class);
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
    }
}
