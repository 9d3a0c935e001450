package com.talrobex.function.mm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.da.generalad.R;
import com.talrobex.ad.cache.AdBridgeLoader;

import java.util.Locale;

import unnamed.AdData;
import unnamed.AdSession;
import unnamed.ActivityAd;
import unnamed.ActivityBoundAd;
import unnamed.BaseGeneralAd;
import unnamed.EventSinkHolder;
import unnamed.EventSinkImpl;
import unnamed.GeneralAdCallback;
import unnamed.GeneralAdUtilsKt;
import unnamed.Logger2;
import unnamed.PostActivityAdListener;
import unnamed.PostAdCallback;
import unnamed.PostAdLoadListener;
import unnamed.PostInterstitialListener;
import unnamed.SplashAd2;
import unnamed.ThreadUtils;
import unnamed.TriggerManager;

public class BaseGeneralPostActivity extends BaseGeneralAdActivity {

    public static final int DEFAULT_TYPE = 0;

    public BaseGeneralAd postAdConfig;

    public String triggerType;

    public int adType;

    public static long lastShowTime;

    public AdBridgeLoader adLoader;

    public FrameLayout adContainer;

    public AdData currentAd;

    public AdSession pageTracker;

    /**
     * 超时未展示强制关闭页面
     */
    public final Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (!destroyed) {
                Logger2.warn("general_ad", "time out force finish");
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
    }

    public final void initFromIntent() {
        Intent intent = getIntent();
        triggerType = intent.getStringExtra("extra_trigger_type");
        adType = intent.getIntExtra("extra_type", -1);
        postAdConfig = TriggerManager.getInstance()
            .getTrigger("post_trigger_key");
        if (postAdConfig == null) {
            // 没有后置广告配置，直接关闭页面
            finish();
            return;
        }
        TriggerManager instance = TriggerManager.getInstance();
        instance.lastTriggerTime = SystemClock.elapsedRealtime();
        postAdConfig.onLoadStart();
        sendBroadcast(new Intent("task_to_back_action"));
        if (intent.getBooleanExtra("extra_need_update_config", false)) {
            TriggerManager manager = TriggerManager.getInstance();
            BaseGeneralAd trigger = manager.triggers.get(triggerType);
            if (trigger != null) {
                trigger.onDestroyAd();
            }
            GeneralAdUtilsKt
                .reportAdEvent(
                    triggerType,
                    String.format(
                        Locale.getDefault(),
                        "post_page_show_from_%s",
                        "trigger"));
        } else {
            GeneralAdUtilsKt
                .reportAdEvent(
                    triggerType,
                    String.format(
                        Locale.getDefault(),
                        "post_page_show_from_%s",
                        "tankuang"));
        }
    }

    @Override
    public void onDestroy() {
        ThreadUtils.mainHandler.removeCallbacks(timeoutRunnable);
        ThreadUtils.mainHandler.removeCallbacks(loadRunnable);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 保证10s内只有一个后置广告在展示
        if (isShowIntervalElapsed()) {
            setIntent(intent);
            initFromIntent();
        } else {
            Logger2.warn("general_ad", "onNewIntent post ad < 10s");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loadScheduled) {
            loadScheduled = true;
            // 延迟1秒开始加载广告
            ThreadUtils.mainHandler.postDelayed(loadRunnable, 1000);
        }
    }

    public boolean loadStarted = false;

    public boolean loadScheduled = false;

    public boolean pendingShow = false;

    public int activeCount = 0;

    public final String[] adPackagePrefixes = {
        "com.bytedance",
        "com.qq",
        "com.ksad",
        "com.kwad",
        "com.kwai",
        "com.tencent"
    };

    /**
     * 目标广告任务
     */
    public final Runnable loadRunnable = new Runnable() {

        @Override
        public void run() {
            ((EventSinkImpl) EventSinkHolder.sink).onEvent(
                GeneralAdUtilsKt.mapTriggerKeyToAdName(triggerType), "adview_show");
            TriggerManager manager = TriggerManager.getInstance();
            BaseGeneralAd trigger = manager != null ? manager.getTrigger(triggerType) : null;
            Logger2.info(
                "general_ad",
                "尝试获取后置广告，有吗？" + (trigger.readyAd != null));
            AdData readyAd = trigger.readyAd;
            trigger.readyAd = null;
            Logger2.info("general_ad", "尝试取消后置广告的定时器");
            trigger.cancelTimer(trigger.postTimer);
            AdData second = trigger.postAd;
            trigger.postAd = null;
            currentAd = second;
            if (adLoader == null) {
                FrameLayout container = adContainer;
                boolean needPreload = second == null;
                String pos = trigger.getAdKey();
                String closeKeyNormal = GeneralAdUtilsKt.mapTriggerKeyToAdName(triggerType);
                GeneralAdCallback loadListener = new GeneralAdCallback(BaseGeneralPostActivity.this);
                PostAdLoadListener preloadListener = new PostAdLoadListener(BaseGeneralPostActivity.this);
                PostActivityAdListener showListener = new PostActivityAdListener(BaseGeneralPostActivity.this);
                if (TextUtils.isEmpty(pos)) {
                    throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
                }
                AdBridgeLoader loader = new AdBridgeLoader(null);
                loader.loadListener = loadListener;
                loader.preloadListener = preloadListener;
                loader.activity = BaseGeneralPostActivity.this;
                loader.context = BaseGeneralPostActivity.this;
                loader.adPosition = pos;
                loader.adContainer = container;
                loader.preloadMode = false;
                loader.autoRefresh = false;
                loader.loadEnabled = true;
                loader.disablePopProbability = false;
                loader.preloadSecondEnabled = needPreload;
                loader.showListener = showListener;
                loader.adIndex = -1.0F;
                loader.statPrefix = null;
                loader.statClickKeyNormal = closeKeyNormal;
                loader.statClickKeyFullScreen = closeKeyNormal;
                loader.extraInfo = null;
                loader.usePositionMapping = false;
                loader.outAd = readyAd;
                loader.adListener = null;
                loader.backgroundColor = 0;
                loader.hasRetried = false;
                loader.premium = false;
                loader.ready = false;
                loader.sdkNames = null;
                adLoader = loader;
            }
            Logger2.info("general_ad", "开始获取广告: " + adLoader.eventId);
            adLoader.loadAd();
        }
    };

    public static int getAndIncrementActiveCount(BaseGeneralPostActivity activity) {
        return activity.activeCount++;
    }

    public static int getAndDecrementActiveCount(BaseGeneralPostActivity activity) {
        return activity.activeCount--;
    }

    public static boolean isShowIntervalElapsed() {
        long currentTime = SystemClock.elapsedRealtime();
        return currentTime - lastShowTime >= 10 * 1000L;
    }

    public static void showSecondAd(BaseGeneralPostActivity activity, AdData secondAd) {
        if (secondAd != null) {
            activity.currentAd = activity.adLoader.getSecondPreloadAd(secondAd);
        }
        Logger2.info("general_ad", "检查第二个广告");
        if (activity.currentAd instanceof ActivityBoundAd) {
            Logger2.info("general_ad", "第二个广告是插屏");
            ActivityBoundAd interstitial = (ActivityBoundAd) activity.currentAd;
            interstitial.listener = new PostInterstitialListener(activity);
            Activity topActivity = GeneralAdUtilsKt.getTopActivity();
            Logger2.info(
                "general_ad",
                "show second ad, top activity is "
                    + (topActivity == null ? "null" : topActivity.getClass().getSimpleName()));
            if (topActivity != null) {
                Logger2.info("general_ad", "尝试展示第二个广告");
                interstitial.showInActivity(topActivity);
                // 第二个广告展示在其他页面上时，关闭当前页面
                if (!(topActivity instanceof BaseGeneralPostActivity)) {
                    activity.finish();
                    Logger2.info("general_ad", "第二个广告用的第一个广告页面展示，关闭后置！");
                }
            }
        } else if (activity.currentAd instanceof ActivityAd) {
            Logger2.info("general_ad", "第二个广告是全屏视频");
            ActivityAd fullScreen = (ActivityAd) activity.currentAd;
            fullScreen.listener = new PostInterstitialListener(activity);
            Activity topActivity = GeneralAdUtilsKt.getTopActivity();
            Logger2.info(
                "general_ad",
                "show second ad, top activity is "
                    + (topActivity == null ? "null" : topActivity.getClass().getSimpleName()));
            if (topActivity != null) {
                Logger2.info("general_ad", "尝试展示第二个广告");
                fullScreen.showInActivity(topActivity);
            }
        } else if (activity.currentAd instanceof SplashAd2) {
            Logger2.info("general_ad", "第二个广告是开屏");
            SplashAd2 splash = (SplashAd2) activity.currentAd;
            splash.listener = new PostAdCallback(activity);
            Logger2.info("general_ad", "尝试展示第二个广告: 开屏");
            splash.show(activity, activity.adContainer);
        } else {
            Logger2.info("general_ad", "第二个广告检查失败");
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        paused = false;
        mActivity = this;
        if (!isShowIntervalElapsed()) {
            Logger2.warn("general_ad", "onSafeCreate post ad < 10s");
            finish();
            return;
        }
        setContentView(R.layout.function_activity_pop_post_ad);
        adContainer = findViewById(R.id.ad_container);
        GeneralAdUtilsKt.finishOtherActivities(this);
        lastShowTime = SystemClock.elapsedRealtime();
        initFromIntent();
        Logger2.warn("general_ad", "post ad onSafeCreate: " + triggerType);
        // 记录页面展示并上报页面事件
        pageTracker = new AdSession("post_page", triggerType);
        pageTracker.startTime = System.currentTimeMillis();
        ((EventSinkImpl) EventSinkHolder.sink).onEvent(
            GeneralAdUtilsKt.mapTriggerKeyToAdName(triggerType),
            "close_page_show");
    }

    @Override
    public boolean checkPrivacyAccepted() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageTracker != null) {
            pageTracker.end();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 不允许修改屏幕方向
    }
}
