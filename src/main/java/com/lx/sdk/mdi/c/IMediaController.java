/*
 * Base class for a video control overlay bound to a VideoPlayer. It refreshes progress once a
 * second through a Timer. In fullscreen it turns horizontal swipes into seeks: a drag past 80 px
 * stops the refresh, maps the swipe to a target position and reports it through
 * updateSeekProgress. On release it seeks the underlying MediaPlayer and restarts the refresh.
 * onTouch casts the player to LXMediaPlayer, so setVideoPlayer must receive one before touches
 * arrive.
 */
package com.lx.sdk.mdi.c;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lx.sdk.mdi.p.LXMediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.VideoPlayListener;
import unnamed.VideoPlayer;

public abstract class IMediaController extends FrameLayout implements View.OnTouchListener{

    public VideoPlayer videoPlayer;

    public Timer progressTimer;
    public TimerTask progressTask;
    public float downX;
    public boolean seeking;
    public int seekStartPosition;
    public int seekTargetPosition;

    public IMediaController(Context context) {
        super(context);
    }
    public abstract int getLayoutId();
    public abstract void setImage(int resId);
    public abstract void setImage(String url);
    public abstract void setUrl(String url);
    public abstract ImageView getCoverView();
    public abstract void setScreenMode(int screenMode);
    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setOnQcVideoListener(VideoPlayListener videoPlayListener) {

    }

    /** 播放状态的改变 */
    public abstract void onPlayStateChanged(int playState);
    /** 播放器重置的回调 */
    public abstract void onPlayerReset();

    public abstract void resetTouchState();

    /**
     * 设置静音
     */
    public abstract void setMute(boolean mute);

    public abstract void updateProgress();
    /**
     * 滑动进度改变时调用
     *
     * @param duration 视频总时长
     * @param slidePercent 滑动百分比
     */
    public abstract void updateSeekProgress(long duration, int slidePercent);

    /**
     * Both objects are dropped after cancelling because a cancelled Timer or TimerTask cannot be
     * scheduled again.
     */
    public void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public void startProgressTimer() {
        // Starts from a fresh pair each time, so repeated calls never leave two timers running.
        cancelTimers();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs tasks on its own thread; post moves updateProgress to the UI
                    // thread, first at once and then every 1000 ms.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateProgress();
                        }
                    });
                }
            };
        }
        progressTimer.schedule(progressTask, 0, 1000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LXMediaPlayer player = (LXMediaPlayer) videoPlayer;
        // 仅在全屏模式下处理滑动快进
        if (player.screenMode != 11) {
            return false;
        }
        // 排除错误(-1)、准备中(1)、已准备(2)状态
        if (!player.isIdle() && player.playState != -1 && player.playState != 1 && player.playState != 2
                && !player.isCompleted()) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    seeking = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offset = x - downX;
                    float absOffsetX = Math.abs(offset);
                    // The swipe counts as a seek only after it moves 80 px horizontally; the
                    // progress timer stops then so it does not overwrite the seek display.
                    if (!seeking && absOffsetX >= 80) {
                        cancelTimers();
                        seeking = true;
                        seekStartPosition = videoPlayer.getCurrentPosition();
                    }
                    if (seeking) {
                        int duration = videoPlayer.getDuration();
                        // A swipe across the full width maps to the full duration, clamped to [0,
                        // duration]: width 1000, duration 60000, start 20000 and offset 250 give
                        // 35000, reported as 58 percent.
                        seekTargetPosition = Math.max(0,
                                Math.min(duration, (int) (offset * duration / getWidth() + seekStartPosition)));
                        int slidePercent = (int) (seekTargetPosition * 100f / duration);
                        updateSeekProgress(duration, slidePercent);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Consumes the release only if a seek happened; a plain tap returns false.
                    if (seeking) {
                        MediaPlayer mediaPlayer = ((LXMediaPlayer) videoPlayer).mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.seekTo(seekTargetPosition);
                        }
                        resetTouchState();
                        startProgressTimer();
                        return true;
                    }
                    break;
            }
        } else {
            resetTouchState();
        }
        return false;
    }


}
