package com.talrobex.ad.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import com.lx.sdk.LocalFileServer;
import com.lx.sdk.inf.DownloadService;
import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Collections;

import unnamed.AdMaterial;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ClickDebouncer;
import unnamed.DownloadManager;
import unnamed.PrefsUtil;

/** The red-envelope trial task downloads the APK, sees it installed, runs the trial and ends the pickup. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTaskActivityTest extends AppProcessTest {
    private static final String PKG = "com.example.redenvelope";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() {
        if (AppUtils2.appContext == null) {
            AppUtils2.application = app;
            AppUtils2.appContext = app;
        }
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 1, "app");
        DownloadService.taskManager = null;
        DownloadService.lastStartTime = 0;
        DownloadManager.instance = null;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        DownloadManager.instance = null;
    }

    private static void click(ActivityController<RedEnvelopeTaskActivity> controller) {
        ClickDebouncer.lastClickTime = 0;
        controller.get().btnDownload.performClick();
    }

    @Test
    public void downloadInstallTrialThenPickUp() throws Exception {
        try (LocalFileServer server = new LocalFileServer()) {
            AdMaterial item = new AdMaterial();
            item.packageName = PKG;
            item.title = "红包试玩";
            AdMaterial.MaterialImage image = new AdMaterial.MaterialImage();
            image.link = new AdMaterial.MaterialImage.ImageLink();
            image.link.url = server.put("/red.apk", new byte[64 * 1024]);
            item.images = Collections.singletonList(image);
            Intent intent = new Intent(app, RedEnvelopeTaskActivity.class)
                    .putExtra(BaseRedEnvelopeTaskActivity.KEY_INTENT_TRIAL_TASK_ITEM, item);
            ActivityController<RedEnvelopeTaskActivity> controller =
                    Robolectric.buildActivity(RedEnvelopeTaskActivity.class, intent).setup();
            RedEnvelopeTaskActivity activity = controller.get();
            assertEquals("下载并安装", activity.btnDownload.getText().toString());

            // step 1: the APK downloads through DownloadService
            click(controller);
            Intent download = shadowOf(app).getNextStartedService();
            while (!DownloadService.class.getName().equals(download.getComponent().getClassName())) {
                download = shadowOf(app).getNextStartedService(); // the app's own services started first
            }
            assertEquals(100, download.getIntExtra("type", 0));
            service = Robolectric.buildService(DownloadService.class, download).create();
            service.get().onStartCommand(download, 0, 1);
            long end = System.currentTimeMillis() + 10_000;
            while (!activity.downloaded) {
                if (System.currentTimeMillis() > end) {
                    fail("download did not finish");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(new java.io.File(AppUtils.getDownloadDir(app), PKG + ".apk").isFile());

            // step 2: the app gets installed
            PackageInfo info = new PackageInfo();
            info.packageName = PKG;
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(PKG, PKG + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.trialTaskItem.clicked);
            controller.pause().resume();
            assertEquals("打开试玩", activity.btnDownload.getText().toString());

            // step 3: the trial opens the app; after the trial time the reward is ready
            shadowOf(app).clearNextStartedActivities();
            click(controller);
            Intent trial = shadowOf(app).getNextStartedActivity();
            assertEquals(PKG, trial.getComponent().getPackageName());
            assertFalse(activity.taskController.rewardReady);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertTrue(activity.taskController.rewardReady);

            // step 4: back on the screen the pickup starts by itself
            ClickDebouncer.lastClickTime = 0;
            controller.pause().resume();
            assertTrue(activity.pickingUp);
            assertFalse(activity.btnDownload.isEnabled());
            assertEquals("领取中…", activity.btnDownload.getText().toString());

            // step 5: the pickup ends in the picked-up state
            end = System.currentTimeMillis() + 5_000;
            while (activity.pickingUp) {
                if (System.currentTimeMillis() > end) {
                    fail("pickup did not end");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(activity.taskController.state.finished);
            assertEquals("已领取", activity.btnDownload.getText().toString());
            assertFalse(activity.btnDownload.isEnabled());
        }
    }
}
