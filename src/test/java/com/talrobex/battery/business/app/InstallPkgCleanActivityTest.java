package com.talrobex.battery.business.app;

import static com.power.leidiandianchiyouhua.AppsTestSupport.inRow;
import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.AppsTestSupport;
import com.power.leidiandianchiyouhua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.TrashClearHelper2;

/**
 * The engine's APK scan grouped into installed / not installed, the detail dialog,
 * an install removing its package file, and the clean of the checked files leading to the result page.
 * The APKs under src/test/resources/apps are manifest-only packages made with aapt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class InstallPkgCleanActivityTest extends AppProcessTest {

    private static File copyApk(String name, File dir) throws Exception {
        File file = new File(dir, name);
        try (InputStream in = InstallPkgCleanActivityTest.class.getResourceAsStream("/apps/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Test
    public void scanGroupsInstallRemovesAndCleanDeletesTheCheckedFiles() throws Exception {
        Application app = AppsTestSupport.setUp();
        TrashClearHelper2.instance = null;
        TrashClearHelper2.refCount.set(0);
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        File notes = copyApk("notes.apk", download);
        File reader = copyApk("reader.apk", download);
        File broken = new File(download, "broken.apk");
        Files.write(broken.toPath(), new byte[3000]);
        AppsTestSupport.installApp(app, "com.example.reader", "Reader", 100, 0);

        ActivityController<InstallPkgCleanActivity> controller = Robolectric.buildActivity(InstallPkgCleanActivity.class).setup();
        InstallPkgCleanActivity page = controller.get();
        waitFor(() -> page.scanFinished && page.recyclerView.getChildCount() == 5, 10_000);
        assertEquals("共 3 个安装包", page.countText.getText().toString());
        assertTrue(texts(page.recyclerView).toString(), texts(page.recyclerView).containsAll(
                java.util.Arrays.asList("已安装（1）", "Reader", "未安装（2）", "Notes", "broken.apk")));
        // nothing is checked after the scan
        assertFalse(page.cleanButton.isEnabled());

        // details of a package that is not installed, and its install button
        AppsTestSupport.row(page.recyclerView, "Notes").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("com.example.notes"));
        detail.findViewById(R.id.btn_pkg_detail_install).performClick();
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // the package gets installed: its file goes and the list regroups
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.notes";
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        waitFor(() -> page.recyclerView.getChildCount() == 4, 2000);
        assertFalse(notes.exists());
        assertEquals("共 2 个安装包", page.countText.getText().toString());

        // check both groups through their headers, then clean
        inRow(page.recyclerView, "已安装（1）", R.id.iv_pkg_header_check).performClick();
        assertTrue(page.cleanButton.isEnabled());
        inRow(page.recyclerView, "未安装（1）", R.id.iv_pkg_header_check).performClick();
        page.cleanButton.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(2, result.getIntExtra("extra_install_pkg_delete_count", -1));
        assertEquals(14, result.getIntExtra("extra_page_type", -1));
        assertFalse(reader.exists());
        assertFalse(broken.exists());
        assertTrue(page.isFinishing());
        controller.destroy();
    }

    @Test
    public void installDuringTheScanKeepsTheScan() throws Exception {
        Application app = AppsTestSupport.setUp();
        TrashClearHelper2.instance = null;
        TrashClearHelper2.refCount.set(0);
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        copyApk("notes.apk", download);

        ActivityController<InstallPkgCleanActivity> controller = Robolectric.buildActivity(InstallPkgCleanActivity.class).create();
        InstallPkgCleanActivity page = controller.get();
        assertFalse(page.scanFinished);
        page.packageReceiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        waitFor(() -> page.scanFinished, 10_000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("共 1 个安装包", page.countText.getText().toString());
        controller.destroy();
    }
}
