/*
 * Shows an ad after the power-saving task and then opens the common result screen for page type
 * 13. showAd records the page entry and preloads an ad with this activity as its finish listener;
 * onAdFinished and onCleanAdFinished both lead to goToResultPage, which starts the result activity
 * and finishes this one.
 */
package com.talrobex.battery.business.opt;

import android.os.Bundle;

import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.newbattery.opt.MainOptActivity;

import unnamed.AppHelper;
import unnamed.Analytics;
import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;

public class PowerSavingActivity extends MainOptActivity implements CleanProcessAdLoader.CleanAdFinishListener {

    public static final int DEFAULT_VALUE = 0;

    public CleanProcessAdLoader adHelper;

    @Override
    public void showAd() {
        CleanStatsManager.getInstance().onEnterPage(13);
        adHelper = new CleanProcessAdLoader(this, "power_saving_complete_front_ad", "power_ad", "clean_done");
        adHelper.finishListener = this;
        adHelper.requestedWidth = 0;
        adHelper.requestedHeight = 13;
        adHelper.preload();
    }

    @Override
    public void onCleanAdFinished() {
        goToResultPage();
    }

    @Override
    public void onAdFinished(boolean b) {
        Analytics.getInstance().onEvent(AppHelper.getFunctionKey(13, false), "done");
        // A true flag, no loader, or takeCachedAd returning false all navigate at once; only when
        // takeCachedAd returns true does this method not navigate.
        if (b) {
            goToResultPage();
        } else if (adHelper != null) {
            if (!adHelper.takeCachedAd()) {
                goToResultPage();
            }
        } else {
            goToResultPage();
        }
    }

    public final void goToResultPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_page_type", 13);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader and clears the field so no later callback reaches a destroyed loader
        // through it.
        if (adHelper != null) {
            adHelper.destroy();
            adHelper = null;
        }
    }
}
