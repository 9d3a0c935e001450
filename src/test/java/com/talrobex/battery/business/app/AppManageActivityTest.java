package com.talrobex.battery.business.app;

import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.AppsTestSupport;
import com.power.leidiandianchiyouhua.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ClickDebouncer;

/** The app manager's header opens uninstall and APK clean; its list is the recommended list. */
@RunWith(RobolectricTestRunner.class)
public class AppManageActivityTest extends AppProcessTest {

    @Test
    public void headerOpensUninstallAndPackageCleanBelowTheTitle() throws Exception {
        Application app = AppsTestSupport.setUp();
        AppNecessaryActivityTest.recommend(new JSONObject().put("package_name", "com.example.notes")
                .put("download_url", "http://127.0.0.1:9/notes.apk").put("app_name", "Notes"));

        AppManageActivity page = Robolectric.buildActivity(AppManageActivity.class).setup().get();
        waitFor(() -> page.recyclerView.getChildCount() == 1, 5000);
        assertEquals("应用管理", page.naviBar.titleView.getText().toString());
        assertTrue(texts(page.findViewById(R.id.ll_necessary_header)).containsAll(java.util.Arrays.asList("卸载应用", "安装包清理")));
        assertTrue(texts(page.recyclerView).contains("Notes"));

        ClickDebouncer.lastClickTime = 0;
        page.findViewById(R.id.item_app_uninstall).performClick();
        assertEquals(AppUninstallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ClickDebouncer.lastClickTime = 0;
        page.findViewById(R.id.item_apk_manage).performClick();
        assertEquals(InstallPkgCleanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
