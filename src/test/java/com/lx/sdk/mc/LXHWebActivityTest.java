package com.lx.sdk.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lx.sdk.LocalFileServer;
import com.lx.sdk.R;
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

import java.nio.charset.StandardCharsets;

import unnamed.AdInfo2;
import unnamed.AppUtils;

/** LXHWebActivity shows an h5 ad page served from this machine, holds back early back presses, and hands page downloads to DownloadService. */
@RunWith(RobolectricTestRunner.class)
public class LXHWebActivityTest extends AppProcessTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        DownloadService.lastStartTime = 0;
    }

    private static boolean back(LXHWebActivity activity) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return handled;
    }

    @Test
    public void pageLoadsAndBackIsHeldForBackTime() throws Exception {
        try (LocalFileServer server = new LocalFileServer()) {
            String page = server.put("/h5.html", "<html><body>活动</body></html>".getBytes(StandardCharsets.UTF_8));
            Intent intent = new Intent(app, LXHWebActivity.class).putExtra("type", "h5").putExtra("backTime", 5)
                    .putExtra("json", new JSONObject().put("url", page).toString());
            LXHWebActivity activity = Robolectric.buildActivity(LXHWebActivity.class, intent).setup().get();
            WebView web = activity.findViewById(R.id.web);
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

            back(activity);
            assertFalse("back within backTime is swallowed", activity.isFinishing());

            activity.startTime -= 6000;
            shadowOf(web).setCanGoBack(true);
            back(activity);
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            assertFalse(activity.isFinishing());

            shadowOf(web).setCanGoBack(false);
            back(activity);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void otherTypeFinishes() {
        LXHWebActivity activity = Robolectric.buildActivity(LXHWebActivity.class,
                new Intent(app, LXHWebActivity.class).putExtra("type", "x")).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageDownloadGoesToDownloadServiceAndShowsProgress() throws Exception {
        try (LocalFileServer server = new LocalFileServer()) {
            String apk = server.put("/app.apk", new byte[2048]);
            JSONObject json = new JSONObject().put("url", server.put("/h5.html", new byte[1]))
                    .put("t", "小游戏").put("pn", "com.example.game");
            Intent intent = new Intent(app, LXHWebActivity.class).putExtra("type", "h5").putExtra("json", json.toString());
            ActivityController<LXHWebActivity> controller = Robolectric.buildActivity(LXHWebActivity.class, intent).setup();
            WebView web = controller.get().findViewById(R.id.web);

            shadowOf(web).getDownloadListener().onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 2048);
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(100, started.getIntExtra("type", 0));
            AdInfo2 task = (AdInfo2) started.getSerializableExtra("data");
            assertEquals(apk, task.title);
            assertEquals("com.example.game", task.clickUrl);
            assertEquals("apk", task.extra);

            controller.pause().resume();
            AppUtils.notifyStatus(app, task.id, 4, 40);
            shadowOf(Looper.getMainLooper()).idle();
            ProgressBar bar = controller.get().findViewById(R.id.progress_bar);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(40, bar.getProgress());
        }
    }
}
