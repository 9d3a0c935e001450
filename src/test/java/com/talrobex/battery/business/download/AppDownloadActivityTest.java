package com.talrobex.battery.business.download;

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
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lx.sdk.LocalFileServer;
import com.power.leidiandianchiyouhua.AppProcessTest;
import com.power.leidiandianchiyouhua.AppsTestSupport;
import com.power.leidiandianchiyouhua.R;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Random;

import unnamed.AdItem;

/** The download manager shows progress, installs, and deletes after asking. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadActivityTest extends AppProcessTest {

    @Test
    public void downloadShowsProgressThenInstallsAndDeletes() throws Exception {
        Application app = AppsTestSupport.setUp();
        byte[] apk = new byte[400_000];
        new Random(5).nextBytes(apk);
        try (LocalFileServer server = new LocalFileServer()) {
            server.chunkDelayMillis = 20;
            ApkDownloadMgr.getInstance().startDownload(new AdItem("com.example.notes", server.put("/notes.apk", apk), "Notes"));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            waitFor(() -> shadowOf(nm).getNotification(ApkDownloadMgr.NOTIFICATION_ID) != null, 5000);

            // opened from the download notification
            Intent fromNotify = new Intent(app, AppDownloadActivity.class).putExtra("from_notify", true);
            AppDownloadActivity page = Robolectric.buildActivity(AppDownloadActivity.class, fromNotify).setup().get();
            assertEquals("下载管理", page.naviBar.titleView.getText().toString());
            waitFor(() -> texts(page.listView).toString().matches(".*已下载 [1-9]\\d*%.*"), 5000);
            waitFor(() -> texts(page.listView).contains("下载完成"), 20_000);
            File file = new File(ApkDownloadMgr.getDownloadDir(), "com.example.notes.apk");
            assertEquals(apk.length, file.length());
            shadowOf(app).clearNextStartedActivities();

            inRow(page.listView, "Notes", R.id.tv_download_action).performClick();
            Intent installer = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", installer.getType());

            inRow(page.listView, "Notes", R.id.iv_download_delete).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("确定删除 Notes 的下载任务和安装包吗？", ((TextView) ask.findViewById(R.id.tv_confirm_message)).getText().toString());
            ask.findViewById(R.id.btn_left).performClick();
            waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE, 2000);
            assertFalse(file.exists());
            assertTrue(ApkDownloadMgr.getInstance().items.isEmpty());
            assertNull(shadowOf(nm).getNotification(ApkDownloadMgr.NOTIFICATION_ID));
            assertEquals("已删除 Notes", ShadowToast.getTextOfLatestToast());

            // back from a page the notification opened goes to the home tab
            page.onBackPressed();
            Intent home = shadowOf(page).getNextStartedActivity();
            assertTrue(home.getComponent().getClassName().endsWith(".MainActivity"));
        }
    }
}
