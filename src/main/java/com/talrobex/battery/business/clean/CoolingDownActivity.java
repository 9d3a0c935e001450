/*
 * Phone cooling screen that wraps the base cooling flow with ads and analytics and then opens the
 * cooling result. initContent records the entry time and page 6, and unless ads are switched off
 * it preloads the front ad that onCoolingFinished may show. setupViews adds a scan banner loader
 * tied to the activity lifecycle. The result opens either at once or through onCleanAdFinished
 * after the front ad ends, and openResult finishes this activity.
 */
package com.talrobex.battery.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralrobex.sdk.cooling.BaseCoolingActivity;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.battery.business.result.CoolingResultAnimActivity;
import com.talrobex.battery.business.settings.CoolingSettingActivity;
import com.talrobex.battery.home.MainActivity;

import unnamed.AdSwitch;
import unnamed.Analytics;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;
import unnamed.AppUtils2;

/**
 * 说明：手机降温
 */
public class CoolingDownActivity extends BaseCoolingActivity implements CleanProcessAdLoader.CleanAdFinishListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * 清理加载界面广告
     */
    public CleanProcessAdLoader frontAd;
    /**
     * 广告是否已经跳过
     */
    public boolean adFinished = false;
    /**
     * 发光点数目
     */
    public int hotCount;

    /**
     * A skipped run opens the result at once. Otherwise, if a front ad exists and takeCachedAd()
     * returns false, the result opens now. If it returns true, the result waits for onCleanAdFinished.
     */
    @Override
    public void onCoolingFinished(boolean skipped, int hotCount) {
        // adFinished is set from skipped before any result opens, because openResult reads it to
        // choose the hot count.
        adFinished = skipped;
        this.hotCount = hotCount;
        if (adFinished) {
            openResult();
        } else if (frontAd != null) {
            if (!frontAd.takeCachedAd()) {
                openResult();
            }
        } else {
            openResult();
        }
    }

    @Override
    public void onSettingClick() {
        startActivity(CoolingSettingActivity.newIntent());
        Analytics.getInstance().onEvent("cooling", "set");
    }

    /**
     * Built on the application context with from_Local_push set to false; initContent sends the
     * push click event only when that extra is true.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(AppUtils2.appContext, CoolingDownActivity.class);
        intent.putExtra("from_Local_push", false);
        return intent;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // super.setupViews() runs first, so bannerContainer is read after the base class has built
        // its views.
        ViewGroup container = bannerContainer;
        if (TextUtils.isEmpty("scan_banner")) {
            throw new IllegalArgumentException("AdBridgeLoader pos can not be null");
        }
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.loadListener = null;
        loader.preloadListener = null;
        loader.activity = this;
        loader.context = this;
        loader.adPosition = "scan_banner";
        loader.adContainer = container;
        loader.preloadMode = false;
        loader.autoRefresh = true;
        loader.loadEnabled = true;
        loader.disablePopProbability = false;
        loader.preloadSecondEnabled = true;
        loader.showListener = null;
        loader.adIndex = -1.0F;
        loader.statPrefix = "scan";
        loader.statClickKeyNormal = "cooling_ad";
        loader.statClickKeyFullScreen = "cooling_ad";
        loader.extraInfo = null;
        loader.usePositionMapping = true;
        loader.outAd = null;
        loader.adListener = null;
        loader.backgroundColor = 0;
        loader.hasRetried = false;
        loader.premium = false;
        loader.ready = false;
        loader.sdkNames = null;
        // The loader is registered as a lifecycle observer so it follows this activity's
        // lifecycle; no other reference to it is kept here.
        getLifecycle().addObserver(loader);
    }


    public final void openResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 6);
        // A skipped run reports 0 hot points: skipped with hotCount 5 sends 0, and not skipped
        // sends 5.
        bundle.putInt("extra_hot_count", adFinished ? 0 : hotCount);
        bundle.putBoolean("extra_clean_guide", cleanGuide);
        Intent intent = new Intent(this, CoolingResultAnimActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // finish() removes the cooling screen, so going back from the result does not return here.
        finish();
    }

    @Override
    public void onCleanAdFinished() {
        openResult();
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started before super.onBackPressed() closes this screen.
        startActivity(MainActivity.newIntent());
        super.onBackPressed();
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

    @Override
    public void initContent(Bundle bundle) {
        // The entry time is saved before the base content setup runs.
        AppHelper.saveCurrentTime("last_cooling_entry_time");
        super.initContent(bundle);
        AppHelper.uploadPendingItems();
        // Any exception while reading the extra is caught and ignored, so the page still loads.
        try {
            if (getIntent().getBooleanExtra("from_Local_push", false)) {
                Analytics.getInstance().onEvent("push", "cooling_click");
            }
        } catch (Exception e) {
            // ignore
        }
        CleanStatsManager.getInstance().onEnterPage(6);
        // When ads are switched off, frontAd stays null and onCoolingFinished opens the result at
        // once.
        if (!AdSwitch.isAdClosed()) {
            // 加载前贴广告
            Analytics.getInstance().onEvent("cooling_ad", "scan_page_show");
            Analytics.getInstance().onEvent("speed_ad", "scan_page_show");
            frontAd = new CleanProcessAdLoader(this, "cooling_complete_front_ad", "cooling_ad", "clean_done");
            frontAd.finishListener = this;
            frontAd.requestedWidth = 0;
            // requestedHeight gets 6, the same number passed to onEnterPage and used as the
            // result's page type.
            frontAd.requestedHeight = 6;
            frontAd.preload();
        }
    }
}
