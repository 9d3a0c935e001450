package unnamed;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static com.talrobex.battery.business.clean.CleanTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.clean.CleanTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;

/**
 * Issue 4: the app's own helpers over the engine replacement. TrashClearHelper finds the junk files
 * the test made, a deselected item stays and clear() deletes the rest; ProcessScanManager lists the
 * running app, keeps the white-listed one unselected, and the clear stops the selected one.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanHelpersTest extends AppProcessTest {

    @Test
    public void trashClearHelperFindsSelectsAndDeletes() throws Exception {
        Application app = CleanTestSupport.setUp();
        File root = Environment.getExternalStorageDirectory();
        File log = write(new File(root, "work/run.log"), 3000);
        File cache = write(new File(root, "Android/data/com.example.other/cache/c.bin"), 2000);
        CleanTestSupport.runningApp(app, "com.example.other", "Other", 4302);

        TrashClearHelper helper = new TrashClearHelper(app, "test");
        AtomicBoolean scanned = new AtomicBoolean();
        AtomicBoolean cleared = new AtomicBoolean();
        helper.registerCallback(new IClear.ICallbackScan() {
            public void onStart() { }
            public void onProgressUpdate(int p, int max, String path) { }
            public void onFoundJunk(long total, long selected, TrashInfo info) { }
            public void onFoundJunk(int id, long total, long selected, TrashInfo info) { }
            public void onSingleTaskEnd(int id, long count, long size) { }
            public void onAllTaskEnd(boolean canceled) { scanned.set(true); }
        }, new IClear.ICallbackClear() {
            public void onStart() { }
            public void onProgressUpdate(int done, int total, TrashInfo info) { }
            public void onFinish(boolean success) { cleared.set(true); }
        }, null);
        helper.scan();
        waitFor(scanned::get, 10000);

        TrashCategory system = category(helper, app.getString(com.ralrobex.sdk.R.string.fast_trash_system));
        TrashCategory caches = category(helper, app.getString(com.ralrobex.sdk.R.string.fast_trash_cache));
        assertTrue(paths(system).contains(log.getAbsolutePath()));
        TrashInfo cacheItem = null;
        for (TrashInfo info : caches.trashInfoList) {
            if ("com.example.other".equals(info.packageName)) {
                cacheItem = info;
            }
        }
        assertEquals(new File(root, "Android/data/com.example.other/cache").getAbsolutePath(), cacheItem.path);
        assertTrue(cacheItem.isSelected);

        helper.onCheckedChanged(cacheItem);
        assertFalse(cacheItem.isSelected);
        helper.clear();
        waitFor(cleared::get, 10000);
        assertFalse(log.exists());
        assertTrue(cache.exists());
    }

    @Test
    public void processScanManagerListsAndStopsTheSelected() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.runningApp(app, "com.example.video", "Video", 4301);
        CleanTestSupport.runningApp(app, "com.example.keep", "Keep", 4303);
        ProcessScanManager.instance = null;
        ProcessScanManager manager = ProcessScanManager.getInstance();
        manager.whitelist.put("com.example.keep", "com.example.keep");

        AtomicReference<RunningAppInfo> result = new AtomicReference<>();
        manager.scanProcess(new ProcessScanManager.ScanListener() {
            public void onScanStart() { }
            public void onJunkSize(long junkSize) { }
            public void onResult(RunningAppInfo info) { result.set(info); }
        }, null);
        waitFor(() -> result.get() != null, 10000);

        List<AppPackageInfo> apps = result.get().apps;
        assertEquals(2, apps.size());
        assertEquals("com.example.keep", apps.get(0).packageName);
        assertFalse(RunningAppInfo.isSelected(apps.get(0)));
        assertEquals("com.example.video", apps.get(1).packageName);
        assertTrue(RunningAppInfo.isSelected(apps.get(1)));
        assertEquals(1, result.get().getCleanableCount());

        manager.helper.clear();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        waitFor(() -> "com.example.video".equals(shadowOf(am).getBackgroundPackage()), 10000);
    }

    @After
    public void dropManager() {
        // The manager and its white list live in statics that outlast this test.
        ProcessScanManager.instance = null;
    }

    private static TrashCategory category(TrashClearHelper helper, String desc) {
        for (TrashCategory category : helper.getCategoryList()) {
            if (desc.equals(category.desc)) {
                return category;
            }
        }
        throw new AssertionError("no category " + desc);
    }

    private static List<String> paths(TrashCategory category) {
        List<String> out = new java.util.ArrayList<>();
        for (TrashInfo info : category.trashInfoList) {
            out.add(info.path);
            for (TrashInfo child : info.children) {
                out.add(child.path);
            }
        }
        return out;
    }
}
