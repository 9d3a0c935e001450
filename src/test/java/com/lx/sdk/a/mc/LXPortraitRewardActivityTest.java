package com.lx.sdk.a.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.lx.sdk.LocalFileServer;
import com.lx.sdk.R;
import com.lx.sdk.inf.DownloadService;
import com.lx.sdk.mdi.v.LXPlayProgressBar;
import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.AdInfo2;

/** The reward page plays the video it is given, served on 127.0.0.1: progress, then the end card downloads the app it is given. */
@RunWith(RobolectricTestRunner.class)
public class LXPortraitRewardActivityTest extends AppProcessTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsTheAdsVideoWithProgressThenEndCard() throws Exception {
        try (LocalFileServer server = new LocalFileServer()) {
            AdInfo2 ad = new AdInfo2();
            ad.id = "reward-ad";
            ad.title = server.put("/app.apk", new byte[16]);
            String url = server.put("/reward.mp4", new byte[4096]);
            ad.clickUrl = "com.example.reward";
            // Robolectric's MediaPlayer decodes nothing: the served url gets a 3 s video that starts rendering at 1 ms.
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(3000, 0);
            video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), video);
            DownloadService.lastStartTime = 0;
            Bundle extras = new Bundle();
            extras.putSerializable("data", ad);
            extras.putString(LXPortraitRewardActivity.EXTRA_VIDEO_URL, url);

            LXPortraitRewardActivity activity = Robolectric.buildActivity(LXPortraitRewardActivity.class,
                    new Intent(app, LXPortraitRewardActivity.class).putExtras(extras)).setup().get();
            // the window's surface for the player's texture view (Robolectric draws none)
            activity.player.onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(activity.player.isPlaying());
            assertEquals(DataSource.toDataSource(url), shadowOf(activity.player.mediaPlayer).getDataSource());
            assertFalse(activity.firstStart);

            // half way through, the controller's once-a-second refresh (a real timer) shows the progress
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
            int position = activity.player.getCurrentPosition();
            assertTrue(position >= 1400 && position < 3000);
            SeekBar seek = activity.findViewById(R.id.qc_seek);
            long end = System.currentTimeMillis() + 10_000;
            while (seek.getProgress() != position * 100 / 3000) {
                if (System.currentTimeMillis() > end) {
                    fail("progress " + seek.getProgress());
                }
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            LXPlayProgressBar countDown = activity.findViewById(R.id.qc_count_down_time);
            assertEquals(View.VISIBLE, countDown.getVisibility());
            assertEquals(position, countDown.curProgress);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(activity.videoCompleted);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.qc_rd_c).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.qc_rd_closed).getVisibility());

            activity.onBackPressed();
            assertFalse("back does not leave the reward screen", activity.isFinishing());

            activity.findViewById(R.id.qc_rd_c_btn).performClick();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(100, started.getIntExtra("type", 0));
            assertEquals(ad.title, ((AdInfo2) started.getSerializableExtra("data")).title);

            activity.findViewById(R.id.qc_rd_c_c).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
