package com.lx.sdk.a.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lx.sdk.LocalFileServer;
import com.lx.sdk.R;
import com.lx.sdk.il.LXImageView;
import com.lx.sdk.inf.DownloadService;
import com.power.leidiandianchiyouhua.AppProcessTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import unnamed.AdInfo2;

/** LXActivity's non-Wi-Fi dialog and its app download page with the download dialog. */
@RunWith(RobolectricTestRunner.class)
public class LXActivityTest extends AppProcessTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        DownloadService.lastStartTime = 0;
    }

    @Test
    public void nonWifiDialogContinuesPendingDownloads() {
        LXActivity activity = Robolectric.buildActivity(LXActivity.class,
                new Intent(app, LXActivity.class).putExtra("type", "dialog")).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前非wifi，继续下载", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(104, started.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownTypeFinishes() {
        LXActivity activity = Robolectric.buildActivity(LXActivity.class, new Intent(app, LXActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadPageShowsTheAppAndItsDownloadDialogStartsTheDownload() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (LocalFileServer server = new LocalFileServer()) {
            String icon = server.put("/icon.png", png.toByteArray());
            AdInfo2 ad = new AdInfo2();
            ad.id = "ad42";
            ad.title = server.put("/game.apk", new byte[1024]);
            ad.clickUrl = "com.example.game";
            JSONObject json = new JSONObject()
                    .put("t", "星际小游戏").put("d", "一款休闲游戏").put("bn", "星际").put("i", icon)
                    .put("vn", "2.0.1").put("dv", "示例工作室").put("az", 30000).put("pn", "com.example.game");
            Intent intent = new Intent(app, LXActivity.class).putExtra("type", "download")
                    .putExtra("json", json.toString()).putExtra("data", ad);
            ActivityController<LXActivity> controller = Robolectric.buildActivity(LXActivity.class, intent).setup();
            LXActivity activity = controller.get();

            assertEquals("星际小游戏", ((TextView) activity.findViewById(R.id.pagetitle)).getText().toString());
            assertEquals("应用名称：星际", ((TextView) activity.findViewById(R.id.brief_title)).getText().toString());
            assertEquals("一款休闲游戏", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
            LXImageView iconView = activity.findViewById(R.id.icon);
            long end = System.currentTimeMillis() + 5000;
            while (!iconView.getIsLoad() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("icon loaded from the local server", iconView.getIsLoad());

            activity.findViewById(R.id.download).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("星际", ((TextView) dialog.findViewById(R.id.appname)).getText().toString());
            assertEquals("29M", ((TextView) dialog.findViewById(R.id.size)).getText().toString());
            assertEquals("2.0.1", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
            View permissions = dialog.findViewById(R.id.auth_container);
            dialog.findViewById(R.id.authority).performClick();
            assertEquals(View.VISIBLE, permissions.getVisibility());

            dialog.findViewById(R.id.download).performClick();
            Intent started = shadowOf(app).getNextStartedService();
            assertNotNull(started);
            assertEquals(100, started.getIntExtra("type", 0));
            assertEquals(ad, started.getSerializableExtra("data"));

            dialog.findViewById(R.id.close).performClick();
            assertTrue(!dialog.isShowing());
        }
    }
}
