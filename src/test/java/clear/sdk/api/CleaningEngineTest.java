package clear.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import clear.sdk.api.i.IClear;
import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.ICallbackClear;
import clear.sdk.api.i.processclear.ICallbackScan2;
import clear.sdk.api.i.processclear.ProcessClearHelper;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashClearUtils;
import clear.sdk.api.i.trashclear.TrashInfo;

/** The engine over files and packages made here: scan finds them, selection sums follow, clear deletes the selected. */
@RunWith(RobolectricTestRunner.class)
public class CleaningEngineTest extends AppProcessTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void junkScanSelectAndClear() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File tmp = write(new File(root, "work/a.tmp"), 100);
        File log = write(new File(root, "work/b.log"), 200);
        File leftover = write(new File(root, "Android/data/com.gone.app/files/x.dat"), 300);
        File apk = write(new File(root, "Download/broken.apk"), 400);
        File keep = write(new File(root, "work/photo.jpg"), 500);
        new File(root, "empty/inner").mkdirs();

        BaseClearHelper helper = new BaseClearHelper(context, "test") {
            @Override
            public void init() {
                setScanParams(11, new int[]{36, 33, 34});
            }
        };
        final AtomicBoolean scanned = new AtomicBoolean();
        final AtomicBoolean cleared = new AtomicBoolean();
        helper.registerCallback(new IClear.ICallbackScan() {
            public void onStart() { events.add("start"); }
            public void onProgressUpdate(int p, int max, String path) { }
            public void onFoundJunk(long total, long selected, TrashInfo info) { events.add("found " + info.desc); }
            public void onFoundJunk(int id, long total, long selected, TrashInfo info) { }
            public void onSingleTaskEnd(int id, long count, long size) { events.add("end " + id); }
            public void onAllTaskEnd(boolean canceled) { events.add("all"); scanned.set(true); }
        }, new IClear.ICallbackClear() {
            public void onStart() { events.add("clear"); }
            public void onProgressUpdate(int done, int total, TrashInfo info) { events.add("deleted " + info.path); }
            public void onFinish(boolean success) { events.add("finish " + success); cleared.set(true); }
        }, null);

        helper.scan();
        await(scanned);
        assertEquals("start", events.get(0));
        assertEquals("all", events.get(events.size() - 1));

        TrashCategory system = helper.getTrashCategory(11, 36);
        List<String> systemFiles = new ArrayList<>();
        for (TrashInfo group : system.trashInfoList) {
            for (TrashInfo child : group.children) {
                systemFiles.add(child.path);
            }
        }
        assertTrue(systemFiles.contains(tmp.getAbsolutePath()));
        assertTrue(systemFiles.contains(log.getAbsolutePath()));
        assertTrue(systemFiles.contains(new File(root, "empty").getAbsolutePath()));
        assertFalse(systemFiles.contains(keep.getAbsolutePath()));
        assertEquals("com.gone.app", helper.getTrashCategory(11, 33).trashInfoList.get(0).packageName);
        TrashCategory apks = helper.getTrashCategory(11, 34);
        assertEquals(2, apks.trashInfoList.get(0).dataType); // damaged
        assertEquals(3, helper.getCategoryList().size());

        // unselect the APK category: the selection sum drops by its size
        long before = TrashClearUtils.getResultInfo(helper.getCategoryList()).selectedSize;
        helper.onCheckedChanged(apks);
        assertFalse(apks.isSelectedAll);
        assertEquals(before - 400, TrashClearUtils.getResultInfo(helper.getCategoryList()).selectedSize);

        helper.clear();
        await(cleared);
        assertTrue(events.contains("clear"));
        assertEquals("finish true", events.get(events.size() - 1));
        assertFalse(tmp.exists());
        assertFalse(log.exists());
        assertFalse(leftover.getParentFile().getParentFile().exists());
        assertFalse(new File(root, "empty").exists());
        assertTrue(apk.exists());
        assertTrue(keep.exists());
        assertEquals(1, TrashClearUtils.getResultInfo(helper.getCategoryList()).totalCount);
    }

    @Test
    public void processScanAndClear() throws Exception {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.busy";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        shadowOf(context.getPackageManager()).installPackage(pkg);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg.packageName, 4242, new String[]{pkg.packageName});
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, new String[]{context.getPackageName()});
        shadowOf(am).setProcesses(java.util.Arrays.asList(process, own));

        final AtomicBoolean scanned = new AtomicBoolean();
        final AtomicBoolean cleared = new AtomicBoolean();
        ProcessClearHelper helper = new ProcessClearHelper(context);
        helper.setCallback(new ICallbackScan2() {
            public void onStart() { events.add("start"); }
            public void onProgressUpdate(int done, int total) { }
            public void onFoundJunk(long total, long selected, AppPackageInfo info) { events.add("found " + info.packageName); }
            public void onFinished(int count) { scanned.set(true); }
        }, new ICallbackClear() {
            public void onStart() { }
            public void onProgress(int done, int total, String packageName, int kb) { events.add("killed " + packageName); }
            public void onFinished(int count) { cleared.set(true); }
        });
        helper.scan();
        await(scanned);
        assertTrue(helper.isScanFinished());
        assertEquals(1, helper.getScanResultList().size());
        AppPackageInfo found = helper.getScanResultList().get(0);
        assertEquals("com.example.busy", found.packageName);
        assertNotNull(found.bundle);
        assertTrue(found.bundle.getBoolean("ui_select"));

        helper.clear();
        await(cleared);
        assertTrue(events.contains("killed com.example.busy"));
        assertEquals("com.example.busy", shadowOf(am).getBackgroundPackage());
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void await(AtomicBoolean done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.get());
    }
}
