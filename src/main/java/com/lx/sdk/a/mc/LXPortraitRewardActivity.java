/*
 * Full-screen reward video page: onCreate binds the bottom bar and end-card views, installs click
 * listeners and a RewardHandler, then builds an LXRewardMediaController on the intent's video url
 * and starts the LXMediaPlayer. As the controller's VideoPlayListener, the activity shows the end
 * card and hides the bottom bar and close button when playback completes. Back presses are ignored
 * until both canExit and videoCompleted are true, and the player is paused in onPause, resumed in
 * onResume and released in onDestroy.
 */
package com.lx.sdk.a.mc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.sdk.R;
import com.lx.sdk.il.LXImageView;
import com.lx.sdk.mdi.p.LXMediaPlayer;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BottomClickListener;
import unnamed.EndCardButtonListener;
import unnamed.EndCardClickListener;
import unnamed.EndCardCloseListener;
import unnamed.SdkConstants;
import unnamed.VideoPlayListener;

/**
 * 激励界面，直接点击播放的界面
 */
public class LXPortraitRewardActivity extends Activity implements VideoPlayListener {
	public static final int DEFAULT_STATE = 0;
	public static final String EXTRA_VIDEO_URL = "video_url";
	public RelativeLayout bottomLayout;
	public LXImageView bottomIcon;
	public LXImageView bottomMark;
	public TextView bottomTitle;
	public TextView bottomDesc;
	public TextView bottomButton;
	public RelativeLayout endCardLayout;
	public ImageView endCardClose;
	public TextView endCardTitle;
	public TextView endCardDesc;
	public TextView endCardButton;
	public LXImageView endCardIcon;
	public LXMediaPlayer player;
	public ImageView closeButton;
	public boolean firstStart = false;
	/**
	 * Created in onCreate and cleared of messages and callbacks in onDestroy.
	 */
	public RewardHandler handler;
	/**
	 * Together with videoCompleted it gates onBackPressed; nothing in this class sets it to true.
	 */
	public boolean canExit = false;
	public boolean videoCompleted = false;
	/**
	 * Static nested class holding only a weak reference, so a queued message does not keep a
	 * destroyed activity alive; it runs on the main looper.
	 */
	public static class RewardHandler extends Handler {
		public WeakReference<LXPortraitRewardActivity> activityRef;
		public RewardHandler(LXPortraitRewardActivity activity) {
			super(Looper.getMainLooper());
			activityRef = new WeakReference<LXPortraitRewardActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef == null) {
				return;
			}
			// Messages arriving after the activity has been collected are dropped.
			LXPortraitRewardActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			if (msg.what == 857) {
				int state = DEFAULT_STATE;
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lx_reward);
		// Set before the player starts so the first onVideoStart can be told apart from later
		// ones.
		firstStart = true;
		player = findViewById(R.id.qc_rd_v);
		closeButton = findViewById(R.id.qc_rd_closed);
		bottomLayout = findViewById(R.id.qc_b_rl);
		bottomIcon = findViewById(R.id.qc_b_icon);
		bottomMark = findViewById(R.id.qc_b_mark);
		bottomTitle = findViewById(R.id.qc_b_tv_title);
		bottomDesc = findViewById(R.id.qc_b_tv_desc);
		bottomButton = findViewById(R.id.qc_b_tv_btn);
		endCardLayout = findViewById(R.id.qc_rd_c);
		endCardClose = findViewById(R.id.qc_rd_c_c);
		endCardTitle = findViewById(R.id.qc_rd_c_n);
		endCardDesc = findViewById(R.id.qc_rd_c_d);
		endCardButton = findViewById(R.id.qc_rd_c_btn);
		RatingBar endCardRatingBar = findViewById(R.id.qc_rd_c_rat);
		endCardIcon = findViewById(R.id.qc_rd_c_ic);
		AppUtils.initButton(endCardButton);
		closeButton.setVisibility(View.VISIBLE);
		// The close button starts visible and the bottom bar hidden; onVideoComplete later swaps
		// in the end card.
		bottomLayout.setVisibility(View.GONE);
		closeButton.setOnClickListener(new BackClickListener(this));
		bottomLayout.setOnClickListener(new BottomClickListener(this));
		endCardClose.setOnClickListener(new EndCardCloseListener(this));
		endCardButton.setOnClickListener(new EndCardButtonListener(this));
		endCardLayout.setOnClickListener(new EndCardClickListener(this));
		handler = new RewardHandler(this);
		// The page plays the video address it was started with (EXTRA_VIDEO_URL); "data", the AdInfo2
		// download record, is the app its buttons download. setUrl runs before setController, which
		// hands the uri to the player.
		LXRewardMediaController controller = new LXRewardMediaController(this);
		controller.setUrl(getIntent().getStringExtra(EXTRA_VIDEO_URL));
		controller.setOnQcVideoListener(this);
		player.setController(controller);
		player.initPlayer();
	}
	@Override
	public void onVideoClick(View v) {
	}
	@Override
	public void onVideoComplete() {
		endCardLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		int r = SdkConstants.logLevel;
		videoCompleted = true;
	}
	@Override
	public void onBackPressed() {
		// Returning without calling super consumes the press, so back only leaves the page once
		// the video has completed and canExit is set.
		if (canExit && videoCompleted) {
			super.onBackPressed();
		} else {
			return;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
		}
		if (handler != null) {
			// Passing null removes every pending message and callback, so no handler work runs
			// after destroy.
			handler.removeCallbacksAndMessages(null);
		}
	}
	@Override
	public void onVideoError(int error) {
	}
	@Override
	public void onPause() {
		super.onPause();
		// The isPlaying check keeps a pause request from reaching a player that is not playing.
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (player != null && !player.isPlaying()) {
			player.resume();
		}
	}
	@Override
	public void onVideoPause() {
	}
	@Override
	public void onVideoProgress(int progress, long curPos, long duration) {
		RelativeLayout layout = bottomLayout;
	}
	@Override
	public void onVideoResume() {
	}
	@Override
	public void onVideoStart() {
		// firstStart turns false on the first start only, so later starts skip this branch.
		if (firstStart && player != null) {
			int r = SdkConstants.logLevel;
			firstStart = false;
		}
	}
	@Override
	public void onVideoReady() {
		int r = SdkConstants.logLevel;
	}
	@Override
	public void onVideoRetry() {
		int r = SdkConstants.logLevel;
	}
}
