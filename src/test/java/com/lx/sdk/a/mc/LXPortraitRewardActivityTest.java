package com.lx.sdk.a.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lx.sdk.R;
import com.lx.sdk.inf.DownloadService;
import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AdInfo2;

/** Issue 12 job 3: the reward activity plays a local video through LXMediaPlayer/LXMediaController, then shows the end card. */
@RunWith(RobolectricTestRunner.class)
public class LXPortraitRewardActivityTest extends AppProcessTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playsLocalVideoThenEndCardButtonsWork() throws Exception {
        File video = new File(app.getFilesDir(), "reward.mp4");
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(video).toString()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        AdInfo2 ad = new AdInfo2();
        ad.id = "reward-ad";
        ad.clickUrl = "com.example.reward";
        DownloadService.lastStartTime = 0;

        LXPortraitRewardActivity activity = Robolectric.buildActivity(LXPortraitRewardActivity.class,
                new Intent(app, LXPortraitRewardActivity.class).putExtra("data", ad)).setup().get();
        LXMediaController controller = new LXMediaController(activity) {
        };
        controller.setUrl(video.getAbsolutePath());
        controller.setOnQcVideoListener(activity);
        activity.player.setController(controller);
        activity.player.initPlayer();
        activity.player.onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 640);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.player.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertTrue(activity.player.isPlaying());
        assertFalse(activity.firstStart);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.videoCompleted);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qc_rd_c).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.qc_rd_closed).getVisibility());

        activity.onBackPressed();
        assertFalse("back does not leave the reward screen", activity.isFinishing());

        activity.findViewById(R.id.qc_rd_c_btn).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(100, started.getIntExtra("type", 0));
        assertEquals(ad, started.getSerializableExtra("data"));

        activity.findViewById(R.id.qc_rd_c_c).performClick();
        assertTrue(activity.isFinishing());
    }
}
