/*
 * Video player view that wraps an Android MediaPlayer rendered on an LXTextureView inside a black
 * container, with an IMediaController overlay. initPlayer sets up audio focus, the MediaPlayer and
 * the texture view, and makes this the single player held in PlayerHolder. Playback then starts in
 * onSurfaceTextureAvailable, which sets the data source and prepares asynchronously. MediaPlayer
 * callbacks, pause and resume move playState through the STATE_ constants and report each change
 * to the controller. release saves the play position, brings the container back from fullscreen or
 * tiny window, and frees the player, surface and texture, returning to idle.
 */
package com.lx.sdk.mdi.p;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lx.sdk.mdi.c.IMediaController;
import com.lx.sdk.mdi.v.LXTextureView;

import java.util.Map;

import unnamed.AppUtils;
import unnamed.PlayerHolder;
import unnamed.VideoPlayer;

public class LXMediaPlayer extends FrameLayout implements VideoPlayer, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_BUFFERING_PLAYING = 5;
    private static final int STATE_BUFFERING_PAUSED = 6;
    private static final int STATE_COMPLETED = 7;
    // 暂停恢复或缓冲结束后重新播放
    private static final int STATE_RESUMED = 8;

    private static final int SCREEN_MODE_NORMAL = 10;
    private static final int SCREEN_MODE_FULLSCREEN = 11;
    private static final int SCREEN_MODE_TINY_WINDOW = 13;

    public Context context;
    public FrameLayout container;
    public Uri videoUri;
    public Map<String, String> headers;

    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public LXTextureView textureView;
    /**
     * Holds a STATE_ value; IMediaController compares the raw numbers -1, 1 and 2, so these values
     * must stay as they are.
     */
    public int playState = STATE_IDLE;
    public int screenMode = SCREEN_MODE_NORMAL;
    /**
     * When true, onPrepared seeks to the position stored for videoUri.
     */
    public boolean resumeSavedPosition = true;
    public boolean muted = false;

    public SurfaceTexture surfaceTexture;

    public int bufferPercent;

    /**
     * Guards the rendering-start info so playState moves to playing only once per initPlayer.
     */
    public boolean renderStarted = false;

    public IMediaController controller;

    public LXMediaPlayer(Context context) {
        this(context, null);
    }

    public LXMediaPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LXMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // All video content lives in container rather than in this view, so release can move the
        // container between this view and the activity's content view.
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.addView(container, params);
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public boolean isBuffering() {
        return playState == STATE_BUFFERING_PLAYING || playState == STATE_BUFFERING_PAUSED;
    }

    public boolean isCompleted() {
        return playState == STATE_COMPLETED;
    }

    public boolean isIdle() {
        return playState == STATE_IDLE;
    }

    public boolean isPaused() {
        return playState == STATE_PAUSED;
    }

    public void release() {
        // Active states save the current position, a completed video saves 0, and any other state
        // saves nothing.
        if (isPlaying() || playState == STATE_BUFFERING_PLAYING || playState == STATE_BUFFERING_PAUSED
                || isPaused() || playState == STATE_RESUMED) {
            AppUtils.savePlayPosition(context, videoUri, getCurrentPosition());
        } else if (isCompleted()) {
            AppUtils.savePlayPosition(context, videoUri, 0);
        }

        // Leaving fullscreen clears the fullscreen flag, forces portrait and moves the container
        // from the activity's content view back into this view.
        if (screenMode == SCREEN_MODE_FULLSCREEN) {
            AppUtils.findActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            AppUtils.findActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
            //切换布局
            ViewGroup contentView = (ViewGroup) AppUtils.findActivity(context).findViewById(android.R.id.content);
            contentView.removeView(container);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            this.addView(container, params);
            screenMode = SCREEN_MODE_NORMAL;
            controller.setScreenMode(SCREEN_MODE_NORMAL);
        }
        if (screenMode == SCREEN_MODE_TINY_WINDOW) {
            ViewGroup contentView = (ViewGroup) AppUtils.findActivity(context).findViewById(android.R.id.content);
            contentView.removeView(container);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            this.addView(container, params);
            screenMode = SCREEN_MODE_NORMAL;
            controller.setScreenMode(SCREEN_MODE_NORMAL);
        }

        // Any other mode is reset to normal as well.
        screenMode = SCREEN_MODE_NORMAL;

        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The texture view is detached and surfaceTexture is cleared, so the next
        // onSurfaceTextureAvailable treats the texture as new and prepares again.
        container.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        playState = STATE_IDLE;
        if (controller != null)
            controller.onPlayerReset();

        Runtime.getRuntime().gc();
    }

    /**
     * The playback callbacks call controller without a null check, so a controller must be set
     * before playback starts; the new controller fills the container on top of the texture view.
     */
    public void setController(IMediaController controller) {
        container.removeView(this.controller);
        this.controller = controller;
        controller.onPlayerReset();
        this.controller.setVideoPlayer(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        container.addView(this.controller, params);
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    public int getPlayPercentage() {
        return 0;
    }

    /**
     * 获取音量
     */
    public int getVolume() {
        // Volume calls work only after initPlayer has created audioManager; before that they
        // return 0 or do nothing.
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        if (audioManager != null) {
            // Flags 0 change the music stream volume without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * 获取最大声音
     */
    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public void initPlayer() {
        // Does nothing outside the idle state, for example while playing or paused.
        if (playState == STATE_IDLE) {
            PlayerHolder ph;
            // PlayerHolder keeps one active player across instances: a different player is
            // released before this one takes its place.
            synchronized (PlayerHolder.class) {
                if (PlayerHolder.instance == null) {
                    PlayerHolder.instance = new PlayerHolder();
                }
                ph = PlayerHolder.instance;
            }

            if (ph.player != this) {
                if (ph.player != null) {
                    ph.player.release();
                    ph.player = null;
                }
                ph.player = this;
            }

            if (audioManager == null) {
                audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
                // Requests lasting music-stream focus with no listener; release abandons it.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            if (textureView == null) {
                textureView = new LXTextureView(context);
                textureView.setSurfaceTextureListener(this);
            }
            container.removeView(textureView);
            LayoutParams layoutParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Index 0 keeps the texture view below the controller, which is added over it.
            container.addView(textureView, 0, layoutParams);

            // Reset so the next rendering start reports playing again.
            renderStarted = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts and then moves to the saved position; the state becomes playing only
        // when rendering starts in onInfo.
        playState = STATE_PREPARED;
        controller.onPlayStateChanged(playState);
        mp.start();
        if (resumeSavedPosition) {
            // Reads the saved position from the "LX_MEDIA_PLAY_POSITION" preferences, keyed by the
            // URI string, with 0 when nothing is stored.
            mp.seekTo(context.getSharedPreferences("LX_MEDIA_PLAY_POSITION", 0).getInt(videoUri.toString(), 0));
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playState = STATE_COMPLETED;
        controller.onPlayStateChanged(playState);
        container.setKeepScreenOn(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Errors whose what or extra is -38 or Integer.MIN_VALUE leave the state unchanged;
        // returning true tells MediaPlayer the error was handled, so onCompletion is not called.
        if (what != -38 && what != Integer.MIN_VALUE && extra != -38 && extra != Integer.MIN_VALUE) {
            playState = STATE_ERROR;
            controller.onPlayStateChanged(playState);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (!renderStarted) {
                playState = STATE_PLAYING;
                controller.onPlayStateChanged(playState);
                renderStarted = true;
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Buffering keeps the paused/playing distinction: a paused player becomes
            // buffering-paused, and any other state becomes buffering-playing.
            if (playState == STATE_PAUSED || playState == STATE_BUFFERING_PAUSED) {
                playState = STATE_BUFFERING_PAUSED;
            } else {
                playState = STATE_BUFFERING_PLAYING;
            }
            controller.onPlayStateChanged(playState);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // After buffering, a playing stream moves to resumed and a paused one back to paused;
            // the second check cannot match once the first has changed the state.
            if (playState == STATE_BUFFERING_PLAYING) {
                playState = STATE_RESUMED;
                controller.onPlayStateChanged(playState);
            }
            if (playState == STATE_BUFFERING_PAUSED) {
                playState = STATE_PAUSED;
                controller.onPlayStateChanged(playState);
            }
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Stores the new size on the texture view and requests layout only when the size differs.
        if (textureView.videoWidth != width || textureView.videoHeight != height) {
            textureView.videoWidth = width;
            textureView.videoHeight = height;
            textureView.requestLayout();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The first availability performs setup and preparation; a later one, after the texture
        // view is re-attached, hands the saved texture back to the view so rendering continues
        // without preparing again.
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            container.setKeepScreenOn(true);
            // videoUri and headers must be set before the texture first becomes available; with a
            // null videoUri nothing is prepared and the state stays idle.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            if (videoUri != null && surfaceTexture != null) {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.setDataSource(context.getApplicationContext(), videoUri, headers);
                        if (surface == null) {
                            surface = new Surface(surfaceTexture);
                        }
                        mediaPlayer.setSurface(surface);
                        // prepareAsync returns at once; onPrepared or onError reports the outcome.
                        mediaPlayer.prepareAsync();
                        playState = STATE_PREPARING;
                        controller.onPlayStateChanged(playState);
                    } catch (Exception e) {
                        // A failing setDataSource or prepareAsync moves straight to the error
                        // state.
                        playState = STATE_ERROR;
                        controller.onPlayStateChanged(playState);
                        String s = "error open the media player:" + e;
                    }
                }
            }
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
        // The mute flag is applied again on each availability, so it still takes effect when
        // setMute was called before the MediaPlayer existed.
        if (muted) {
            mediaPlayer.setVolume(0f, 0f);
        } else {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns false while the texture is held, so the view does not release it and it can be
        // reattached; release() frees it instead.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void resume() {
        // From paused or buffering-paused, playback restarts into resumed or buffering-playing;
        // the completed and error states only reset the MediaPlayer, without changing playState.
        if (playState == STATE_PAUSED) {
            mediaPlayer.start();
            playState = STATE_RESUMED;
            controller.onPlayStateChanged(playState);
        } else if (playState == STATE_COMPLETED) {
            mediaPlayer.reset();
            return;
        } else if (playState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            playState = STATE_BUFFERING_PLAYING;
            controller.onPlayStateChanged(playState);
        }else if(playState == STATE_ERROR){
            mediaPlayer.reset();
        }
    }

    public void pause() {
        // The three checks run in sequence, but each resulting state matches none of the later
        // ones, so at most one transition happens per call.
        if (playState == STATE_PLAYING) {
            mediaPlayer.pause();
            playState = STATE_PAUSED;
            controller.onPlayStateChanged(playState);
        }
        if (playState == STATE_RESUMED) {
            mediaPlayer.pause();
            playState = STATE_PAUSED;
            controller.onPlayStateChanged(playState);
        }
        if (playState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            playState = STATE_BUFFERING_PAUSED;
            controller.onPlayStateChanged(playState);
        }
    }


    @Override
    public int getCurrentPosition() {
        // Both return 0 when no MediaPlayer exists, for example before initPlayer or after
        // release.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setMute(boolean mute) {
        // Stored so onSurfaceTextureAvailable can apply it when the MediaPlayer is not ready yet;
        // volume scalars of 0 or 1 mute or unmute both channels.
        muted = mute;
        try {
            if (mediaPlayer != null) {
                if (mute) {
                    mediaPlayer.setVolume(0f, 0f);
                } else {
                    mediaPlayer.setVolume(1f, 1f);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
