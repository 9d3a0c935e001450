package com.talrobex.battery.business.app;

import static com.power.leidiandianchiyouhua.AppsTestSupport.inRow;
import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lx.sdk.LocalFileServer;
import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.AppsTestSupport;
import com.power.leidiandianchiyouhua.R;
import com.power.leidiandianchiyouhua.TabSupport;
import com.talrobex.battery.business.download.AppDownloadActivity;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;


/** The recommended list from the remote config, the confirm dialog, the download over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class AppNecessaryActivityTest extends AppProcessTest {

    public static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /** The remote config's recommended apps, as the server's stored reply. */
    public static void recommend(JSONObject... apps) throws Exception {
        TabSupport.storeRemoteConfig(new JSONObject().put("necessary_apps", new JSONArray(Arrays.asList(apps))));
    }

    @Test
    public void confirmedDownloadLandsInTheDownloadFolderAndOpensTheInstaller() throws Exception {
        Application app = AppsTestSupport.setUp();
        byte[] apk = new byte[150_000];
        new Random(3).nextBytes(apk);
        AppsTestSupport.installApp(app, "com.example.reader", "Reader", 100, 0);
        try (LocalFileServer server = new LocalFileServer()) {
            String url = server.put("/notes.apk", apk);
            recommend(
                    new JSONObject().put("package_name", "com.example.notes").put("download_url", url)
                            .put("app_name", "Notes").put("desc", "记事本").put("app_md5", md5(apk)),
                    new JSONObject().put("package_name", "com.example.reader").put("download_url", url)
                            .put("app_name", "Reader"));

            AppNecessaryActivity page = Robolectric.buildActivity(AppNecessaryActivity.class).setup().get();
            // the installed app is left out
            waitFor(() -> page.recyclerView.getChildCount() == 1, 5000);
            assertEquals("装机必备", page.naviBar.titleView.getText().toString());
            assertEquals(Arrays.asList("Notes", "记事本", "下载"), texts(page.recyclerView));

            inRow(page.recyclerView, "Notes", R.id.tv_necessary_action).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            assertEquals("确定要下载该应用吗？", ((TextView) confirm.findViewById(R.id.tv_confirm_message)).getText().toString());
            confirm.findViewById(R.id.btn_left).performClick();
            assertTrue(!confirm.isShowing());

            File file = new File(ApkDownloadMgr.getDownloadDir(), "com.example.notes.apk");
            waitFor(() -> texts(page.recyclerView).contains("安装"), 10_000);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            Intent installer = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());

            // the title bar's right button opens the download manager
            page.naviBar.rightButton.performClick();
            assertEquals(AppDownloadActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
