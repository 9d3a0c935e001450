/*
 * Abstract video control overlay: the constructor inflates the layout from getLayoutId and wires
 * the play, mute and seek widgets. setUrl stores a proxy-rewritten uri that setVideoPlayer later
 * copies into the LXMediaPlayer, so the url must be set before the player is attached. Player
 * state changes toggle the cover, loading and play views and are relayed to the VideoPlayListener,
 * while updateProgress pushes position, duration and buffering to the seek bar, count-down bar and
 * listener.
 */
package com.lx.sdk.a.mc;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lx.sdk.R;
import com.lx.sdk.il.LXImageView;
import com.lx.sdk.mdi.c.IMediaController;
import com.lx.sdk.mdi.p.LXMediaPlayer;
import com.lx.sdk.mdi.v.LXPlayProgressBar;

import unnamed.SdkConstants;
import unnamed.SeekTouchListener;
import unnamed.UrlHelper;
import unnamed.VideoPlayListener;
import unnamed.VideoPlayer;

/**
 * 视频播放控制器，配合相应的视频播放器使用<br>
 * 一些方法会调用播放器的方法，主要处理状态改变，进度变化，暂停，停止。。。
 */

public abstract class LXMediaController extends IMediaController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	public Uri videoUri;
	public Context context;
	public VideoPlayListener listener;
	public LXImageView coverView;
	public ImageView muteButton;
	public LinearLayout loadingView;
	public SeekBar seekBar;
	public LXPlayProgressBar countDownBar;
	public TextView topRightText;
	public ImageView playButton;
	/**
	 * Remembered mute state, reapplied to any player attached after setMute.
	 */
	public boolean muted = false;
	public RelativeLayout topContainer;
	public LXMediaController(Context context) {
		super(context);
		this.context = context;
		// getLayoutId is overridable and called during construction, so an override runs before
		// subclass fields are initialised; the play, mute, seek and top-right views found below
		// are used without null checks, so the layout must contain them.
		LayoutInflater.from(context).inflate(getLayoutId(), this, true);
		coverView = findViewById(R.id.qc_cover_img);
		loadingView = findViewById(R.id.qc_ll_loading);
		TextView loadingText = findViewById(R.id.qc_load_text);
		playButton = findViewById(R.id.qc_center_start);
		topContainer = findViewById(R.id.qc_top);
		muteButton = findViewById(R.id.qc_mute_btn);
		countDownBar = findViewById(R.id.qc_count_down_time);
		LinearLayout bottomContainer = findViewById(R.id.qc_bottom);
		seekBar = findViewById(R.id.qc_seek);
		topRightText = findViewById(R.id.qc_top_r);
		topRightText.setVisibility(View.GONE);
		playButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		setOnClickListener(this);
		seekBar.setOnTouchListener(new SeekTouchListener(this));
	}
	private void setVideoURI(Uri videoUri) {
		this.videoUri = videoUri;
	}
	@Override
	public void onPlayStateChanged(int state) {
		// Each case only adjusts view visibility, timers and listener calls; -1 and 7 cancel the
		// timers, 2 restarts the progress timer, and an unlisted state does nothing.
		switch (state) {
			case -1:
				cancelTimers();
				if (null != listener) {
					listener.onVideoReady();
				}
				break;
			case 1:// 视频准备 尚未播放
				coverView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.GONE);
				break;
			case 5:
			case 6:
				coverView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				break;
			case 3:
				coverView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				playButton.setVisibility(View.GONE);
				if (null != listener) {
					listener.onVideoStart();
				}
				break;
			case 4:
				coverView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				playButton.setVisibility(View.GONE);
				if (null != listener) {
					listener.onVideoPause();
				}
				break;
			case 2:
				startProgressTimer();
				if (null != listener) {
					listener.onVideoRetry();
				}
				break;
			case 7:
				cancelTimers();
				coverView.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.GONE);
				countDownBar.setVisibility(View.GONE);
				muteButton.setVisibility(View.GONE);
				if (null != listener) {
					listener.onVideoComplete();
				}
				break;
			case 8:
				coverView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				playButton.setVisibility(View.GONE);
				if (null != listener) {
					listener.onVideoResume();
				}
				break;
		}
	}
	@Override
	public void updateProgress() {
		//update progress
		long position = videoPlayer.getCurrentPosition();
		long duration = videoPlayer.getDuration();
		int bufferedProgress = videoPlayer.getBufferPercentage();
		seekBar.setSecondaryProgress(bufferedProgress);
		// Progress is a 0–100 percentage computed in float: position 30000 of duration 120000
		// gives (int)(3000000f / 120000) = 25. A zero duration gives NaN, cast to 0, when position
		// is 0, and infinity, cast to Integer.MAX_VALUE, otherwise.
		int progress = (int) (100f * position / duration);
		seekBar.setProgress(progress);
		// The count-down bar gets the raw position and duration rather than the percentage, and is
		// made visible on every update.
		int currentPos = videoPlayer.getCurrentPosition();
		int totalDuration = videoPlayer.getDuration();
		countDownBar.position = currentPos;
		countDownBar.duration = totalDuration;
		countDownBar.maxProgress = totalDuration;
		countDownBar.curProgress = currentPos;
		countDownBar.invalidate();
		countDownBar.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onVideoProgress(progress, position, duration);
		}
		// Buffer percentages from 0 to 99 go to the listener through setBufferProgressListener,
		// which passes them to onVideoError; 100 and out-of-range values are not forwarded.
		if (bufferedProgress >= 0 && bufferedProgress < 100) {
			setBufferProgressListener(bufferedProgress);
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		LXMediaPlayer player = (LXMediaPlayer) videoPlayer;
		// A paused player, or one in playState 6, is resumed before seeking, so releasing the
		// thumb also restarts playback.
		if (player.playState == 6 || player.isPaused()) {
			player.resume();
		}
		int duration = videoPlayer.getDuration();
		// Maps the 0–100 bar back to a time: progress 25 of duration 120000 gives 30000.
		int time = (int) ((seekBar.getProgress() * duration) / 100f);
		MediaPlayer mediaPlayer = ((LXMediaPlayer) videoPlayer).mediaPlayer;
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(time);
		}
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}
	@Override
	public void onClick(View v) {
		if (v == playButton) {
			// The play button starts the player when idle or resumes it when paused, hiding itself
			// only on resume; in any other state the click is ignored.
			LXMediaPlayer player = ((LXMediaPlayer) videoPlayer);
			if (player.isIdle()) {
				player.initPlayer();
			} else if (player.isPaused()) {
				playButton.setVisibility(GONE);
				player.resume();
			}
		} else if (v == muteButton) {
			setMute(!muteButton.isSelected());
		} else if (v == this) {
			setVClickListener(v);
		}
	}
	@Override
	public void setUrl(String url) {
		int r = SdkConstants.logLevel;
		if (TextUtils.isEmpty(url)) {
			return;
		} else {
			// Empty or null urls are ignored and keep any earlier uri; otherwise the url is
			// rewritten through the UrlHelper proxy before being parsed.
			setVideoURI(Uri.parse(UrlHelper.Holder.INSTANCE.getProxy(context).getProxyUrl(url)));
		}
	}
	@Override
	public void setImage(int resId) {
	}
	@Override
	public void setImage(String url) {
	}
	@Override
	public void setMute(boolean mute) {
		// The flag and button state change even without a player, so setVideoPlayer can apply them
		// later.
		muted = mute;
		muteButton.setSelected(mute);
		if (videoPlayer != null) {
			videoPlayer.setMute(mute);
		}
	}
	@Override
	public void setScreenMode(int screen) {
	}
	@Override
	public void updateSeekProgress(long pos, int duration) {
	}
	@Override
	public void resetTouchState() {
	}
	@Override
	public void onPlayerReset() {
		// Returns the controls to the pre-play look: timers off, both seek progresses at 0, cover
		// shown, loading and play hidden.
		cancelTimers();
		seekBar.setProgress(0);
		seekBar.setSecondaryProgress(0);
		playButton.setVisibility(View.GONE);
		coverView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}
	@Override
	public LXImageView getCoverView() {
		return coverView;
	}
	private void setBufferProgressListener(int bufferedProgress) {
		if (listener != null) {
			listener.onVideoError(bufferedProgress);
		}
	}
	private void setVClickListener(View v) {
		if (listener != null) {
			listener.onVideoClick(v);
		}
	}
	@Override
	public void setOnQcVideoListener(VideoPlayListener listener) {
		super.setOnQcVideoListener(listener);
		this.listener = listener;
	}
	@Override
	public int getLayoutId() {
		return R.layout.lx_vd_p_ctr;
	}
	@Override
	public void setVideoPlayer(VideoPlayer player) {
		super.setVideoPlayer(player);
		// The player must be an LXMediaPlayer: it receives the uri stored by setUrl, its headers
		// are cleared, and then the remembered mute state is applied.
		VideoPlayer lp = this.videoPlayer;
		((LXMediaPlayer) lp).videoUri = videoUri;
		((LXMediaPlayer) lp).headers = null;
		{
			if (lp != null) {
				lp.setMute(muted);
			} else {
				int r = SdkConstants.logLevel;
			}
		}
	}
	public ViewGroup getTopContainer() {
		return topContainer;
	}
}
