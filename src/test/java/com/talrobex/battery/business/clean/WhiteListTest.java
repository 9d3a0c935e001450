package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static com.talrobex.battery.business.clean.CleanTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.AppsTestSupport;
import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.ralrobex.sdk.whitelist.TrashWhiteListActivity;
import com.talrobex.battery.business.clean.trash.HardwareClearSettingAct;
import com.talrobex.function.messagebox.activity.MessageSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import clear.sdk.api.BaseClearHelper;
import clear.sdk.api.i.IClear;
import clear.sdk.api.i.trashclear.TrashInfo;
import unnamed.NotificationBoxManager;
import unnamed.PrefsUtil;
import unnamed.ProcessScanManager;
import unnamed.WhiteListLoader;

/**
 * The white lists. Apps ticked on the junk list keep their caches in the next junk
 * scan; ticked on the boost list they join the boost's white list; ticked in the message box
 * settings their notifications stay out of the box.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteListTest extends AppProcessTest {

    @Test
    public void tickedAppsAreLeftAlone() throws Exception {
        Application app = CleanTestSupport.setUp();
        launchableApp(app, "com.example.keep", "Keep");
        launchableApp(app, "com.example.other", "Other");
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Android/data/com.example.keep/cache/c.bin"), 2048);
        write(new File(root, "Android/data/com.example.other/cache/c.bin"), 1024);

        // Settings page -> junk white list.
        HardwareClearSettingAct settings = Robolectric.buildActivity(HardwareClearSettingAct.class).setup().get();
        settings.findViewById(com.power.leidiandianchiyouhua.R.id.btn_hardware_white_list).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TrashWhiteListActivity.class.getName(), open.getComponent().getClassName());
        TrashWhiteListActivity trash = Robolectric.buildActivity(TrashWhiteListActivity.class, open).setup().get();
        tick(trash.findViewById(com.ralrobex.sdk.R.id.wl_list), "Keep");
        assertTrue(PrefsUtil.getAll(TrashWhiteListActivity.PREFS).containsKey("com.example.keep"));

        List<String> cached = new ArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        BaseClearHelper junk = new BaseClearHelper(app, "test") {
            @Override
            public void init() {
                setScanParams(11, new int[]{32});
            }
        };
        junk.registerCallback(new IClear.ICallbackScan() {
            public void onStart() { }
            public void onProgressUpdate(int p, int max, String path) { }
            public void onFoundJunk(long total, long selected, TrashInfo info) { cached.add(info.packageName); }
            public void onFoundJunk(int id, long total, long selected, TrashInfo info) { }
            public void onSingleTaskEnd(int id, long count, long size) { }
            public void onAllTaskEnd(boolean canceled) { done.set(true); }
        }, null, null);
        junk.scan();
        waitFor(done::get, 10000);
        assertTrue(cached.contains("com.example.other"));
        assertFalse(cached.contains("com.example.keep"));

        // Boost white list.
        ProcessCleanWhiteListActivity boost = Robolectric.buildActivity(ProcessCleanWhiteListActivity.class).setup().get();
        tick(boost.findViewById(com.ralrobex.sdk.R.id.wl_list), "Other");
        assertTrue(ProcessScanManager.getInstance().whitelist.containsKey("com.example.other"));
        assertTrue(PrefsUtil.getAll(WhiteListLoader.TAG).containsKey("com.example.other"));
        boost.shouldInterceptBack();
        assertTrue(boost.isFinishing());

        // Message box white list.
        MessageSettingActivity box = Robolectric.buildActivity(MessageSettingActivity.class, MessageSettingActivity.newIntent()).setup().get();
        tick(box.settingsList, "Keep");
        assertTrue(NotificationBoxManager.getInstance().whiteListPackages.containsKey("com.example.keep"));
        assertTrue(PrefsUtil.getAll("msg_box_white").containsKey("com.example.keep"));
        assertFalse(NotificationBoxManager.getInstance().isCleanable(
                MessageBoxTest.notification(app, "com.example.keep", 3, "a", "b")));
    }

    private static void tick(ListView list, String label) throws Exception {
        waitFor(() -> list.getChildCount() > 0, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppsTestSupport.texts(row).contains(label)) {
                CheckBox check = row.findViewById(com.ralrobex.sdk.R.id.wl_item_check) != null
                        ? row.findViewById(com.ralrobex.sdk.R.id.wl_item_check)
                        : row.findViewById(com.talrobex.function.R.id.msg_item_check);
                check.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + AppsTestSupport.texts(list));
    }

    private static void launchableApp(Application app, String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }
}
