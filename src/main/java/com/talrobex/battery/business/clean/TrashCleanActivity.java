/*
 * Drives the trash scan-and-clean screen and ends on the shared result page with the trash size
 * and page type 1. initContent records entry and launch stats and redirects to the permission
 * screen when storage write access is missing; otherwise it preloads a front ad. onScanFinished
 * then opens the result page at once, or first shows a cached ad whose end calls
 * onCleanAdFinished. The banner loader is built once, when the base class hands over its
 * container.
 */
package com.talrobex.battery.business.clean;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import com.ralrobex.sdk.trash.BaseTrashActivity;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.battery.home.MainActivity;

import unnamed.Analytics;
import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;

public class TrashCleanActivity extends BaseTrashActivity implements CleanProcessAdLoader.CleanAdFinishListener {

    public ViewGroup bannerContainer;
    /**
     * Set by onScanFinished; initContent preloads the front ad only while it is false.
     */
    public boolean scanDone = false;
    public long trashSize;

    public CleanProcessAdLoader frontAd;
    /**
     * Built on the first setBannerContainer call and kept for the activity's life.
     */
    public AdBridgeLoader bannerLoader;

    public static Intent newIntent() {
        return new Intent(AppUtils2.appContext, TrashCleanActivity.class);
    }

    @Override
    public void onScanFinished(boolean scanDone, long trashSize) {
        this.scanDone = scanDone;
        this.trashSize = trashSize;
        // If scanDone is true the result page opens at once; otherwise, when takeCachedAd returns
        // true, opening it is left to onCleanAdFinished.
        if (scanDone) {
            startResultPage();
        } else {
            if (frontAd != null) {
                if (frontAd.takeCachedAd()) {
                    return;
                }
            }
            startResultPage();
        }
    }

    @Override
    public void onCleanFinished() {
        super.onCleanFinished();
    }

    public final void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4371);
        // Any Throwable while reading extras or logging is printed and ignored, so launch stats
        // never stop the screen from opening.
        try {
            if (intent.getBooleanExtra("from_launcher", false)) {
                Analytics.getInstance().onEvent("clean", "open_icon");
            }
            if (intent.getBooleanExtra("from_Local_push", false)) {
                Analytics.getInstance().onEvent("push", "clean_click");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void startResultPage() {
        Bundle bundle = new Bundle();
        // Page type 1 matches the value initContent passes to onEnterPage and to requestedHeight.
        bundle.putLong("extra_trash_size", trashSize);
        bundle.putBoolean("extra_clean_guide", cleanGuide);
        bundle.putInt("extra_page_type", 1);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    @Override
    public void onAdSkipped() {
    }

    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        // The field is always updated, but a loader made on an earlier call keeps its original
        // adContainer.
        this.bannerContainer = bannerContainer;
        if (bannerLoader == null) {
            if (TextUtils.isEmpty("scan_banner")) {
                throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
            }
            AdBridgeLoader loader = new AdBridgeLoader(null);
            loader.loadListener = null;
            loader.preloadListener = null;
            loader.activity = this;
            loader.context = this;
            loader.adPosition = "scan_banner";
            loader.adContainer = bannerContainer;
            loader.preloadMode = false;
            loader.autoRefresh = true;
            loader.loadEnabled = true;
            loader.disablePopProbability = false;
            loader.preloadSecondEnabled = true;
            loader.showListener = null;
            loader.adIndex = -1.0F;
            loader.statPrefix = "scan";
            // Both click keys use clean_ad, the key of this screen's front ad and scan-page event.
            loader.statClickKeyNormal = "clean_ad";
            loader.statClickKeyFullScreen = "clean_ad";
            loader.extraInfo = null;
            loader.usePositionMapping = true;
            loader.outAd = null;
            loader.adListener = null;
            loader.backgroundColor = 0;
            loader.hasRetried = false;
            loader.premium = false;
            loader.ready = false;
            loader.sdkNames = null;
            bannerLoader = loader;

            // As a lifecycle observer it follows this activity's lifecycle; onDestroy releases
            // only frontAd by hand.
            this.getLifecycle().addObserver(bannerLoader);
        }
    }

    @Override
    public void onCleanAdFinished() {
        startResultPage();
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
        // A reused instance gets the same notification cancel and launch stats as a fresh start.
        handleLaunchIntent(intent);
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
    public void onPageReady() {
        super.onPageReady();
    }

    /**
     * view初始化
     */
    @Override
    public void initContent(Bundle savedInstanceState) {
        AppHelper.uploadPendingItems();
        // Runs before the permission check, so launch stats are logged even when the screen
        // redirects.
        handleLaunchIntent(getIntent());
        AppHelper.saveCurrentTime("last_clean_entry_time");
        CleanStatsManager.getInstance().onEnterPage(1);
        boolean jumpFlag = false;
        try {
            // Defaults to false when absent; true skips the storage permission check below.
            jumpFlag = getIntent().getBooleanExtra("extra_key_jump", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Must precede super.initContent, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.initContent(savedInstanceState);
        if (!jumpFlag) {
            if (!AppHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent jumpIntent = getIntent();
                // The permission screen gets this launch intent under extra_key_jump and a
                // main-screen intent under extra_key_jump_back; returning here skips the ad
                // preload and the scan-page event.
                startActivity(new Intent(AppUtils2.appContext, ApplyPermissionActivity.class)
                        .putExtra("extra_key_jump", jumpIntent)
                        .putExtra("extra_key_jump_back", MainActivity.newIntent()));
                finish();
                return;
            }
        }
        if (!scanDone) {
            Analytics.getInstance().onEvent("clean_ad", "scan_page_show");
            frontAd = new CleanProcessAdLoader(this, "trash_clean_complete_front_ad", "clean_ad", "clean_done");
            frontAd.finishListener = this;
            frontAd.requestedWidth = 0;
            frontAd.requestedHeight = 1;
            frontAd.preload();
        }
    }
}
