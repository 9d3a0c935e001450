package com.talrobex.battery.home.page;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.lx.sdk.LocalFileServer;
import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.AppsTestSupport;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.app.AppNecessaryActivityTest;
import com.talrobex.battery.home.data.ToolBoxOpts;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import unnamed.ClickDebouncer;
import unnamed.DownloadProgressDialog;

/** A toolbox promotion downloads its app, asking first on mobile data. */
@RunWith(RobolectricTestRunner.class)
public class AppPromotionAcivityTest extends AppProcessTest {

    @Test
    public void mobileDataAskThenProgressThenInstaller() throws Exception {
        Application app = AppsTestSupport.setUp();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), mobile);

        byte[] apk = new byte[300_000];
        new Random(9).nextBytes(apk);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        try (LocalFileServer server = new LocalFileServer()) {
            server.chunkDelayMillis = 10;
            ToolBoxOpts opts = ToolBoxOpts.fromJson(new JSONObject().put("type", 2).put("name", "Notes")
                    .put("bg_src", server.put("/bg.png", png.toByteArray())).put("bg_btn_text", "立即下载")
                    .put("package_name", "com.example.notes").put("download_url", server.put("/notes.apk", apk))
                    .put("app_md5", AppNecessaryActivityTest.md5(apk)).put("app_size", 0.3).put("app_name", "Notes"));
            Intent open = new Intent(app, AppPromotionAcivity.class).putExtra("DATA", opts);
            AppPromotionAcivity page = Robolectric.buildActivity(AppPromotionAcivity.class, open).setup().get();
            waitFor(() -> page.downloadButton.getVisibility() == View.VISIBLE, 10_000);
            assertEquals("立即下载", page.downloadButton.getText().toString());

            ClickDebouncer.lastClickTime = 0;
            page.downloadButton.performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.findViewById(R.id.btn_mobile_data_confirm).performClick();

            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof DownloadProgressDialog);
            assertTrue(((DownloadProgressDialog) progress).messageText.getText().toString().contains("Notes"));
            waitFor(() -> ((DownloadProgressDialog) progress).progressBar.getProgress() > 0, 10_000);
            waitFor(() -> !progress.isShowing(), 20_000);

            File file = new File(ApkDownloadMgr.getDownloadDir(), "com.example.notes.apk");
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            Intent[] installer = new Intent[1];
            waitFor(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null, 10_000);
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            assertFalse(page.isFinishing());
        }
    }
}
