/*
 * Completes the base cleaning screen. initContent records entry, preloads a front ad and logs a
 * scan-page event. Each onTrashSizeChanged stores the size and then shows a cached ad or opens the
 * result page with page type 3. newIntent opens the permission screen with this one as its jump
 * target, and the banner loader is built once, when the base class supplies its container.
 */
package com.talrobex.battery.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralrobex.sdk.wxqq.BaseCleanWeixinActivity;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.result.CommonResultAnimActivity;

import unnamed.Analytics;
import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;

/**
 * 微信清理页面
 */
public class WxCleanActivity extends BaseCleanWeixinActivity implements CleanProcessAdLoader.CleanAdFinishListener {

    public static final int DEFAULT_STATE;

    public ViewGroup bannerContainer;
    public AdBridgeLoader bannerLoader;
    public CleanProcessAdLoader frontAd;
    /**
     * Holds the last value from onTrashSizeChanged, sent as extra_trash_size.
     */
    public long trashSize = 0;

    static {
        DEFAULT_STATE = 0;
    }

    public static Intent newIntent() {
        // Same extra_key_jump key that TrashCleanActivity uses when it redirects to the permission
        // screen.
        Intent intent = new Intent(AppUtils2.appContext, ApplyPermissionActivity.class);
        intent.putExtra("extra_key_jump", new Intent(AppUtils2.appContext, WxCleanActivity.class));
        return intent;
    }

    @Override
    public void onTrashSizeChanged(long trashSize) {
        this.trashSize = trashSize;
        // When takeCachedAd returns true, opening the result page is left to onCleanAdFinished.
        if (frontAd != null) {
            if (frontAd.takeCachedAd()) {
                return;
            }
        }
        startResultPage();
    }

    public final void startResultPage() {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", trashSize);
        bundle.putBoolean("extra_clean_guide", cleanGuide);
        // Page type 3 matches onEnterPage(3) and the front ad's requestedHeight in initContent.
        bundle.putInt("extra_page_type", 3);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
        // Only the first call builds a loader; later calls update the field but not the loader's
        // adContainer.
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
            // Both click keys match the key of this screen's front ad and scan-page event.
            loader.statClickKeyNormal = "wechat_ad";
            loader.statClickKeyFullScreen = "wechat_ad";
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * view初始化
     */
    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        AppHelper.saveCurrentTime("last_wx_clean_entry_time");
        super.initContent(savedInstanceState);
        AppHelper.uploadPendingItems();
        CleanStatsManager.getInstance().onEnterPage(3);
        // Unlike the trash screen, the preload here depends on no scan state or permission check.
        frontAd = new CleanProcessAdLoader(this, "wx_clean_complete_front_ad", "wechat_ad", "clean_done");
        frontAd.finishListener = this;
        frontAd.requestedWidth = 0;
        frontAd.requestedHeight = 3;
        frontAd.preload();
        Analytics.getInstance().onEvent("wechat_ad", "scan_page_show");
    }
}
