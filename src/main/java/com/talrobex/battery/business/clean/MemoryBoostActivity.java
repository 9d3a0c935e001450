/*
 * Memory boost screen that adds entry analytics, a banner and a front ad to the base boost flow
 * and then opens the common result page with page type 5. initContent records the entry and
 * preloads the front ad unless a skip was recorded. onTrimProgress stores the released size, count
 * and percent, then opens the result at once or after the ad through onCleanAdFinished, while
 * onBoostSkipped opens it directly. Entry sources are reported for the first intent and for each
 * new one.
 */
package com.talrobex.battery.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralrobex.sdk.boost.BaseBoostActivity;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.battery.home.MainActivity;

import unnamed.Analytics;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;
import unnamed.Logger2;
import unnamed.AppUtils2;

/**
 * 说明：内存加速
 */
public class MemoryBoostActivity extends BaseBoostActivity implements CleanProcessAdLoader.CleanAdFinishListener {
    /**
     * 是否跳过
     */
    public boolean adSkipped;
    /**
     * 释放应用数目
     */
    public int releaseCount;
    /**
     * These hold the last values stored by onTrimProgress, and showResult puts them in the result
     * bundle; they are still 0 if the result opens before any progress arrives, e.g. after a skip.
     */
    public float releasedPercent;
    public long releasedSize;
    /**
     * 清理加载界面广告
     */
    public CleanProcessAdLoader frontAd;
    /**
     * Tag used when logging a failed start of MainActivity on back.
     */
    public static final String TAG = MemoryBoostActivity.class.getSimpleName() + ":rowan:boost";

    public static Intent createIntent() {
        return new Intent(AppUtils2.appContext, MemoryBoostActivity.class);
    }

    /**
     * Same as createIntent, with extra_clean_guide set to true.
     */
    public static Intent createCleanGuideIntent() {
        return new Intent(AppUtils2.appContext, MemoryBoostActivity.class).putExtra("extra_clean_guide", true);
    }

    /**
     * Stores the latest values, which showResult reads. The result then opens now, or later
     * through onCleanAdFinished if a cached ad is shown.
     */
    @Override
    public void onTrimProgress(long releasedSize, int count, float releasedPercent) {
        this.releasedSize = releasedSize;
        this.releaseCount = count;
        this.releasedPercent = releasedPercent;
        if (frontAd != null) {
            if (!frontAd.takeCachedAd()) {
                showResult();
            }
        } else {
            showResult();
        }
    }

    @Override
    public void onStartBoost() {

    }

    @Override
    public void onBoostSkipped() {
        // A skip opens the result directly without waiting on any front ad.
        adSkipped = true;
        showResult();
    }

    @Override
    public void initViews() {
        super.initViews();
        // super.initViews() runs first, so adContainer is read after the base class has built its
        // views.
        ViewGroup group = adContainer;
        if (TextUtils.isEmpty("scan_banner")) {
            throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
        }
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.loadListener = null;
        loader.preloadListener = null;
        loader.activity = this;
        loader.context = this;
        loader.adPosition = "scan_banner";
        loader.adContainer = group;
        loader.preloadMode = false;
        loader.autoRefresh = true;
        loader.loadEnabled = true;
        loader.disablePopProbability = false;
        loader.preloadSecondEnabled = true;
        loader.showListener = null;
        loader.adIndex = -1.0F;
        // The banner setup matches the cooling screen except for the statistics keys, which here
        // are clean_done and speed_ad.
        loader.statPrefix = "clean_done";
        loader.statClickKeyNormal = "speed_ad";
        loader.statClickKeyFullScreen = "speed_ad";
        loader.extraInfo = null;
        loader.usePositionMapping = true;
        loader.outAd = null;
        loader.adListener = null;
        loader.backgroundColor = 0;
        loader.hasRetried = false;
        loader.premium = false;
        loader.ready = false;
        loader.sdkNames = null;
        getLifecycle().addObserver(loader);
    }

    /**
     * A null intent is ignored; the launcher and local-push extras each send their own event, and
     * an exception while reading them is caught and ignored.
     */
    public final void reportEntrySource(Intent intent) {
        if (null == intent) {
            return;
        }
        try {
            if (intent.getBooleanExtra("from_launcher", false)) {
                Analytics.getInstance().onEvent("speed", "open_icon");
            }
            if (intent.getBooleanExtra("from_Local_push", false)) {
                Analytics.getInstance().onEvent("push", "speed_click");
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public final void showResult() {
        Bundle args = new Bundle();
        args.putLong("extra_boost_released_freedsize", releasedSize);
        args.putInt("extra_boost_total_release_count", releaseCount);
        args.putFloat("extra_boost_released_percent", releasedPercent);
        args.putInt("extra_page_type", 5);
        args.putBoolean("extra_clean_guide", cleanGuide);
        // finish() removes the boost screen, so going back from the result does not return here.
        startActivity(CommonResultAnimActivity.createIntent(this, args));
        finish();
    }

    @Override
    public void onCleanAdFinished() {
        showResult();
    }

    @Override
    public void onBackPressed() {
        // Back only starts MainActivity; super.onBackPressed() is not called, so this screen does
        // not finish here. A failure to start is logged rather than thrown.
        try {
            startActivity(MainActivity.newIntent());
        } catch (Throwable e) {
            Logger2.error(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (frontAd != null) {
            frontAd.destroy();
            frontAd = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to a running instance are reported here; the first intent is reported
        // in initContent.
        reportEntrySource(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initContent(Bundle bundle) {
        // The entry time, pending uploads, the page-5 visit and the entry source are all recorded
        // before the base content setup runs.
        AppHelper.saveCurrentTime("last_boost_entry_time");
        AppHelper.uploadPendingItems();
        CleanStatsManager.getInstance().onEnterPage(5);
        reportEntrySource(getIntent());
        super.initContent(bundle);
        // adSkipped is read after super.initContent(bundle), so a skip recorded by then means no
        // front ad is loaded; requestedHeight 5 matches the page type.
        if (!adSkipped) {
            Analytics.getInstance().onEvent("speed_ad", "scan_page_show");
            // 加载前贴广告
            frontAd = new CleanProcessAdLoader(this, "phone_boost_complete_front_ad", "speed_ad", "clean_done");
            frontAd.finishListener = this;
            frontAd.requestedWidth = 0;
            frontAd.requestedHeight = 5;
            frontAd.preload();
        }
    }
}
