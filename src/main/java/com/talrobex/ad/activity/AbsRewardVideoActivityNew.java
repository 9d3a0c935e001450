/*
 * Full-screen page that loads one reward video for the position in the "extra_ad_pos" intent extra
 * and passes its lifecycle to abstract callbacks. initContent builds the layout, starts the coin
 * spin, then loadAd creates an AdBridgeLoader whose RewardLoadListener is bound to this page. A
 * queued ad in pendingRewardAd is shown only from onResume, and only if the page is not paused by
 * then. closePage keeps the page open for at least getCloseDelayMillis after loading began.
 * onDestroy cancels the pending close, stops the animation and releases the loader.
 */
package com.talrobex.ad.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.ad.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.framework.base.BaseFrameActivity;

import unnamed.AdData;
import unnamed.BaseActivityAd;
import unnamed.Logger2;
import unnamed.RewardLoadListener;
import unnamed.RewardAdShowListener;
import unnamed.ThreadUtils;

/**
 * 激励视频Activity新版
 */
public abstract class AbsRewardVideoActivityNew extends BaseFrameActivity {

    public String adPos;
    public AdData ad;

    public TextView txtTaskContent;
    public View rootView;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int adState = -1;

    /**
     * 广告超时：销毁当前广告并回调 onAdTimeout
     */
    public final Runnable adTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Returns early once the page is destroyed, so no timeout callback reaches a finished
            // page.
            if (destroyed) return;
            if (ad != null) {
                ad.destroy();
            }
            // ad may still be null here, which is why onAdTimeout takes a nullable argument.
            onAdTimeout(ad);
        }
    };

    public AdBridgeLoader adLoader;
    public static final int NO_FLAG = 0;

    //  广告加载开始时间
    public long startTime;

    /**
     * Minimum time in milliseconds, counted from startTime, that closePage keeps the page open;
     * subclasses may override it.
     */
    public long getCloseDelayMillis() {
        return 2000;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reward_video);
        txtTaskContent = findViewById(R.id.tv_reward_video_task_content);
        rootView = findViewById(R.id.root_view);
        ImageView iconProgress = findViewById(R.id.iv_icon_progress);
        LinearLayout rewardVideoContainer = findViewById(R.id.ll_container);

        // Null when the extra is missing; loadAd then routes it to onInvalidPosition.
        adPos = getIntent().getStringExtra("extra_ad_pos");
        setupLayout();
        startCoinRotation();
        // setupLayout runs before loading, so subclass layout is ready before any load callback
        // arrives.
        loadAd(adPos);
    }

    public void setupLayout() {

    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The show runs 200 ms later and checks paused again, so an ad queued just before pausing
        // is not shown in the background. pendingRewardAd is cleared either way, so a queued ad is shown at
        // most once and is dropped if the page was paused.
        Runnable showRewardRunnable = new Runnable() {
            @Override
            public void run() {
                if (pendingRewardAd != null && !paused) {
                    pendingRewardAd.listener = new RewardAdShowListener(AbsRewardVideoActivityNew.this);
                    pendingRewardAd.showInActivity(AbsRewardVideoActivityNew.this);
                }
                pendingRewardAd = null;
            }
        };
        ThreadUtils.mainHandler.postDelayed(showRewardRunnable, 200L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the delayed show in onResume, so an ad queued while paused is dropped.
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the delayed close keeps it from calling finish after destruction.
        ThreadUtils.mainHandler.removeCallbacks(closePageTask);
        if (coinAnimator != null) {
            coinAnimator.cancel();
        }
        if (adLoader != null) {
            adLoader.onDestroy();
        }
        adLoader = null;
    }

    /**
     * 能否播放广告的标记
     */
    public boolean paused = true;
    /**
     * Ad waiting to be shown; the next onResume shows it at most once and then clears it.
     */
    public BaseActivityAd pendingRewardAd;

    private ObjectAnimator coinAnimator;

    public void startCoinRotation() {
        // Spins the coin around Y once per second, restarting from 0 each time, until the page
        // is destroyed.
        ObjectAnimator iconAnim = ObjectAnimator.ofFloat(findViewById(R.id.iv_icon_coin), "rotationY", 0, 360).setDuration(1000);
        coinAnimator = iconAnim;
        iconAnim.setRepeatCount(ObjectAnimator.INFINITE);
        iconAnim.setRepeatMode(ObjectAnimator.RESTART);
        iconAnim.start();
    }

    public abstract void onAdReady(AdData ad, boolean cacheHit);

    /**
     * 广告播放超时
     */
    public abstract void onAdTimeout(@Nullable AdData ad);

    public abstract void onLoadStart(String adPos);

    public abstract void onInvalidPosition(String adPos);

    public void loadAd(String adPos) {
        // Null or empty positions never create a loader.
        if (TextUtils.isEmpty(adPos)) {
            onInvalidPosition(adPos);
            return;
        }
        RewardLoadListener listener = new RewardLoadListener(this);
        if (TextUtils.isEmpty(adPos)) {
            throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
        }
        // Every loader field is set explicitly; only the listener, activity, context and position
        // depend on this call.
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.loadListener = listener;
        loader.preloadListener = null;
        loader.activity = this;
        loader.context = this;
        loader.adPosition = adPos;
        loader.adContainer = null;
        loader.preloadMode = false;
        loader.autoRefresh = false;
        loader.loadEnabled = false;
        loader.disablePopProbability = false;
        loader.preloadSecondEnabled = true;
        loader.showListener = null;
        loader.adIndex = -1.0F;
        loader.statPrefix = null;
        loader.statClickKeyNormal = null;
        loader.statClickKeyFullScreen = null;
        loader.extraInfo = null;
        loader.usePositionMapping = true;
        loader.outAd = null;
        loader.adListener = null;
        loader.backgroundColor = 0;
        loader.hasRetried = false;
        loader.premium = false;
        loader.ready = false;
        loader.sdkNames = null;
        adLoader = loader;
        // Recorded before the load starts, so the close delay counts the whole loading time.
        startTime = System.currentTimeMillis();
        onLoadStart(adPos);
        // 走激励视频加载
        adLoader.loadAd();
    }

    public abstract void onAdLoaded(AdData ad);

    public abstract void onAdShown(AdData ad);

    public abstract void onAdReward(AdData ad, String tips);

    public abstract void onAdClicked(AdData ad);

    public abstract void onAdCompleted(AdData ad);

    public abstract void onAdFailed(@Nullable AdData ad, int code, String msg);

    public abstract void onAdClosed(AdData ad);

    public abstract void onAdSkipped(AdData ad);

    /**
     * With immedial false the page finishes at once. With true it waits out the rest of the delay:
     * with 2000 ms and 500 ms elapsed, closePageTask runs after 1500 ms and then calls
     * closePage(false).
     */
    public   void closePage(boolean immedial) {
        Logger2.debug("ad_log", "closePage: " + immedial);
        if (!immedial) {
            finish();
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - startTime >= getCloseDelayMillis()) {
            finish();
        } else {
            long delayTime = getCloseDelayMillis() - (curTime - startTime);
            ThreadUtils.mainHandler.postDelayed(closePageTask, delayTime);
        }
    }

    public final Runnable closePageTask = new Runnable() {
        @Override
        public void run() {
            // A close posted before destruction does nothing once the page is gone.
            if (destroyed) return;
            closePage(false);
        }
    };

    /** The ad shown after the reward video, when there is one (RewardAdShowListener). */
    public AdData currentAd;

    /** Closes the page when the ad after the reward video has not finished 6 s after its show. */
    public final Runnable fallbackTask = new Runnable() {
        @Override
        public void run() {
            if (!destroyed) {
                closePage(false);
            }
        }
    };

    /** The ad after the reward video finished. */
    public void onAdPrepared(AdData ad) {
    }

    /** The reward video closed; hasSecondAd when an ad follows it on this page. */
    public abstract void onAdClose(AdData ad, boolean hasSecondAd);
}
