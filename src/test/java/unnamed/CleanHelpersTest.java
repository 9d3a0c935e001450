package unnamed;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static com.talrobex.battery.business.clean.CleanTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.clean.CleanTestSupport;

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
 * The rules of the app's own helpers over the engine replacement that the page tests don't
 * reach. TrashClearHelper lists an installed app's cache folder, selected, and clear() keeps it once
 * deselected; ProcessScanManager lists a white-listed running app unselected and doesn't count it.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanHelpersTest extends AppProcessTest {

    @Test
    public void trashClearHelperKeepsADeselectedAppCache() throws Exception {
        Application app = CleanTestSupport.setUp();
        File root = Environment.getExternalStorageDirectory();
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

        TrashInfo cacheItem = null;
        for (TrashCategory category : helper.getCategoryList()) {
            if (app.getString(com.ralrobex.sdk.R.string.fast_trash_cache).equals(category.desc)) {
                for (TrashInfo info : category.trashInfoList) {
                    if ("com.example.other".equals(info.packageName)) {
                        cacheItem = info;
                    }
                }
            }
        }
        assertEquals(new File(root, "Android/data/com.example.other/cache").getAbsolutePath(), cacheItem.path);
        assertTrue(cacheItem.isSelected);

        helper.onCheckedChanged(cacheItem);
        assertFalse(cacheItem.isSelected);
        helper.clear();
        waitFor(cleared::get, 10000);
        assertTrue(cache.exists());
    }

    @Test
    public void processScanManagerLeavesTheWhiteListedUnselected() throws Exception {
        Application app = CleanTestSupport.setUp();
        CleanTestSupport.runningApp(app, "com.example.video", "Video", 4301);
        CleanTestSupport.runningApp(app, "com.example.keep", "Keep", 4303);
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
    }
}
