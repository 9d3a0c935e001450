package com.talrobex.battery.business.app;

import static com.power.leidiandianchiyouhua.AppsTestSupport.inRow;
import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.AppsTestSupport;
import com.power.leidiandianchiyouhua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClickDebouncer;

/** User apps sorted by size or date, the checked ones uninstalled one by one. */
@RunWith(RobolectricTestRunner.class)
public class AppUninstallActivityTest extends AppProcessTest {

    private static List<String> names(AppUninstallActivity page) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            names.add(((TextView) page.recyclerView.getChildAt(i).findViewById(R.id.tv_uninstall_name)).getText().toString());
        }
        return names;
    }

    private static void removed(Application app, String packageName) {
        shadowOf(app.getPackageManager()).deletePackage(packageName);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
    }

    @Test
    public void checkedAppsGoThroughTheSystemUninstallerAndLeaveTheList() throws Exception {
        Application app = AppsTestSupport.setUp();
        long day = 24 * 3600 * 1000L;
        AppsTestSupport.installApp(app, "com.example.big", "Big", 3000, 1000 * day);
        AppsTestSupport.installApp(app, "com.example.mid", "Mid", 2000, 1001 * day);
        AppsTestSupport.installApp(app, "com.example.small", "Small", 1000, 1002 * day);

        AppUninstallActivity page = Robolectric.buildActivity(AppUninstallActivity.class).setup().get();
        waitFor(() -> names(page).size() == 3, 5000);
        assertEquals(Arrays.asList("Big", "Mid", "Small"), names(page));
        page.findViewById(R.id.tv_sort_date).performClick();
        waitFor(() -> names(page).equals(Arrays.asList("Small", "Mid", "Big")), 2000);

        inRow(page.recyclerView, "Big", R.id.check_view).performClick();
        inRow(page.recyclerView, "Small", R.id.check_view).performClick();
        assertEquals("卸载（2）", page.uninstallButton.getText().toString());

        ClickDebouncer.lastClickTime = 0;
        page.uninstallButton.performClick();
        Intent first = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, first.getAction());
        assertEquals("package:com.example.small", first.getDataString());
        removed(app, "com.example.small");
        waitFor(() -> names(page).equals(Arrays.asList("Mid", "Big")), 2000);
        shadowOf(page).receiveResult(first, Activity.RESULT_OK, null);

        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals("package:com.example.big", second.getDataString());
        removed(app, "com.example.big");
        shadowOf(page).receiveResult(second, Activity.RESULT_OK, null);
        waitFor(() -> names(page).equals(Arrays.asList("Mid")), 2000);
        assertEquals("卸载", page.uninstallButton.getText().toString());
        assertFalse(page.uninstallButton.isEnabled());
        assertEquals(Arrays.asList("Mid"), names(page));
    }
}
