package unnamed;

import static com.power.leidiandianchiyouhua.TabSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lx.sdk.LocalFileServer;
import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.home.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings tab "application upgrade": offline, up to date, and a newer version downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest extends AppProcessTest {
    /** A real APK (the app's resource package) stands for the update. */
    private static final File APK = new File("target/resources.ap_");

    @Before
    public void noSharedDialog() {
        FlowSource.instance = null;
    }

    private static View settingsTab(MainActivity main) {
        return main.settingsFragment.getView();
    }

    @Test
    public void offlineOnlyTellsTheUser() {
        MainActivity main = startMain(MainActivity.TAB_SETTING);
        online(false);
        tap(settingsTab(main), R.id.tv_application_upgrade);
        assertEquals(main.getString(R.string.network_send_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void upToDateAfterTheCheck() {
        MainActivity main = startMain(MainActivity.TAB_SETTING);
        online(true);
        tap(settingsTab(main), R.id.tv_application_upgrade);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        idleFor(1000);
        assertFalse(loading.isShowing());
        assertEquals(main.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionIsDownloadedAndOffered() throws Exception {
        MainActivity main = startMain(MainActivity.TAB_SETTING);
        online(true);
        try (LocalFileServer server = new LocalFileServer()) {
            String url = server.put("/update.apk", Files.readAllBytes(APK.toPath()));
            storeRemoteConfig(new JSONObject().put("app_update", new JSONObject()
                    .put("version_code", 198).put("version_name", "1.1").put("url", url).put("share_code", "s198")
                    .put("md5", AppUtils2.fileMd5(APK)).put("size", APK.length())
                    .put("change_log", new JSONArray().put("更快的清理"))));
            tap(settingsTab(main), R.id.tv_application_upgrade);
            idleFor(1000);
            UpdateDialog offer = (UpdateDialog) ShadowDialog.getLatestDialog();
            assertEquals("更快的清理\n", offer.messageText.getText().toString());

            tap(offer.rightButton);
            DialogController download = (DialogController) ShadowDialog.getLatestDialog();
            assertTrue(download.isShowing());
            for (int i = 0; i < 200 && download.isShowing(); i++) {
                Thread.sleep(25);
                idleFor(25);
            }
            assertFalse(download.isShowing());
            assertEquals(100, download.progress);
            assertTrue(UpdateFiles.getFlow().isAvailable());

            // the main screen was told and offers the install
            idle();
            assertTrue(FlowSource.instance.isShowing());
            tap(FlowSource.instance.findViewById(R.id.btn_update_install));
            Intent installer = nextStarted();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
        }
    }

    @Test
    public void offlineDownloadLeavesNoReceiver() throws Exception {
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntentWithTag(MainActivity.TAB_SETTING)).setup();
        MainActivity main = screen.get();
        idle();
        online(true);
        storeRemoteConfig(new JSONObject().put("app_update", new JSONObject()
                .put("version_code", 198).put("version_name", "1.1").put("url", "http://127.0.0.1/update.apk")
                .put("md5", "0").put("size", 1)));
        tap(settingsTab(main), R.id.tv_application_upgrade);
        idleFor(1000);
        UpdateDialog offer = (UpdateDialog) ShadowDialog.getLatestDialog();
        int receivers = shadowOf(app()).getRegisteredReceivers().size();

        online(false);
        tap(offer.rightButton);
        assertEquals(main.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
        assertEquals(receivers, shadowOf(app()).getRegisteredReceivers().size());
        screen.pause().stop().destroy();
    }
}
