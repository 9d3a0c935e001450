package com.lx.sdk.inf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import com.lx.sdk.LocalFileServer;
import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import unnamed.AdInfo2;
import unnamed.AppUtils;
import unnamed.DownloadManager;

/** DownloadService downloads an APK from a local server, pauses, resumes, notifies, and LXwatcher reacts to the install. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest extends AppProcessTest {
    private static final String PKG = "com.example.trial";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<DownloadService> service;

    @Before
    public void reset() {
        DownloadService.taskManager = null;
        DownloadManager.instance = null;
        DownloadService.lastStartTime = 0;
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        DownloadManager.instance = null;
    }

    @Test
    public void downloadPauseResumeThenInstallOpensTheApp() throws Exception {
        byte[] apk = new byte[300_000];
        new Random(7).nextBytes(apk);
        try (LocalFileServer server = new LocalFileServer()) {
            server.chunkDelayMillis = 50;
            AdInfo2 task = new AdInfo2();
            task.id = "trial1";
            task.title = server.put("/trial.apk", apk);
            task.clickUrl = PKG;
            task.landingUrl = "试玩应用";
            task.extra = "apk";
            task.visible = false;
            task.expireTime = System.currentTimeMillis();

            Intent add = new Intent(app, DownloadService.class).putExtra("type", 100).putExtra("data", task);
            service = Robolectric.buildService(DownloadService.class, add).create();
            service.get().onStartCommand(add, 0, 1);

            SharedPreferences prefs = app.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS);
            waitFor(() -> prefs.getInt("trial1_dls", 0) == 4 && prefs.getInt("trial1_dp", 0) > 0, 10_000);
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification progress = shadowOf(nm).getNotification((int) task.expireTime);
            assertNotNull(progress);
            assertEquals("正在下载 试玩应用", shadowOf(progress).getContentTitle().toString());

            service.get().onStartCommand(new Intent().putExtra("type", 101).putExtra("id", "trial1"), 0, 2);
            waitFor(() -> prefs.getInt("trial1_dls", 0) == 32, 5_000);
            Thread.sleep(600);
            service.get().onStartCommand(new Intent().putExtra("type", 102).putExtra("id", "trial1"), 0, 3);
            waitFor(() -> prefs.getInt("trial1_dls", 0) == 8, 20_000);

            File file = new File(AppUtils.getDownloadDir(app), "trial1.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(file.getAbsolutePath(), AppUtils.getApkPath(app, PKG));
            String resumed = server.ranges.get(server.ranges.size() - 1);
            assertTrue(resumed, resumed.matches("bytes=[1-9]\\d*-299999"));
        }

        // the user installs the app: the watcher marks the task installed and opens the app
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = app.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS);
        assertEquals(1, prefs.getInt("trial1_dls", 0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(PKG, opened.getComponent().getPackageName());
    }

    @Test
    public void resumeFromServerWithoutRangesKeepsTheFile() throws Exception {
        byte[] apk = new byte[300_000];
        new Random(8).nextBytes(apk);
        try (LocalFileServer server = new LocalFileServer()) {
            server.chunkDelayMillis = 50;
            server.ignoreRange = true;
            AdInfo2 task = new AdInfo2();
            task.id = "trial2";
            task.title = server.put("/trial.apk", apk);
            task.extra = "apk";
            task.visible = false;
            task.expireTime = System.currentTimeMillis();

            Intent add = new Intent(app, DownloadService.class).putExtra("type", 100).putExtra("data", task);
            service = Robolectric.buildService(DownloadService.class, add).create();
            service.get().onStartCommand(add, 0, 1);
            SharedPreferences prefs = app.getSharedPreferences(AppUtils.getPrefsName(), Context.MODE_MULTI_PROCESS);
            waitFor(() -> prefs.getInt("trial2_dp", 0) > 0, 10_000);
            service.get().onStartCommand(new Intent().putExtra("type", 101).putExtra("id", "trial2"), 0, 2);
            waitFor(() -> prefs.getInt("trial2_dls", 0) == 32, 5_000);
            Thread.sleep(600);
            service.get().onStartCommand(new Intent().putExtra("type", 102).putExtra("id", "trial2"), 0, 3);
            waitFor(() -> prefs.getInt("trial2_dls", 0) == 8, 20_000);

            assertArrayEquals(apk, Files.readAllBytes(new File(AppUtils.getDownloadDir(app), "trial2.apk").toPath()));
        }
    }

    private static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
