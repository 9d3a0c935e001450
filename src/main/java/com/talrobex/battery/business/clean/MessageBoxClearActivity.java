/*
 * Closes out a notification-box clean: initAd logs page entry and preloads a front ad. Leaving the
 * screen then shows that ad if one is cached, or goes straight to the shared result page with the
 * notification count. The result page is reached through onBackAction or, after an ad, through
 * onCleanAdFinished, and the activity finishes itself once the page opens.
 */
package com.talrobex.battery.business.clean;

import android.os.Bundle;

import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.function.messagebox.activity.BaseMessageBoxClearActivity;

import unnamed.CleanProcessAdLoader;
import unnamed.CleanStatsManager;

/**
 * 消息盒子一键清理
 */
public class MessageBoxClearActivity extends BaseMessageBoxClearActivity implements CleanProcessAdLoader.CleanAdFinishListener {

    /**
     * Set in initAd and released in onDestroy, so onBackAction null-checks it.
     */
    public CleanProcessAdLoader frontAd;

    @Override
    public void readIntentExtras() {
        getIntent().getBooleanExtra("from_box", false);
    }

    @Override
    public void initAd() {
        CleanStatsManager.getInstance().onEnterPage(4);
        // 清理完成前插
        frontAd = new CleanProcessAdLoader(this, "notification_clean_complete_front_ad", "pushclean_ad", "clean_done");
        // Lets the loader call onCleanAdFinished when a shown ad ends.
        frontAd.finishListener = this;
        frontAd.requestedWidth = 0;
        frontAd.requestedHeight = 4;
        frontAd.preload();
    }

    @Override
    public void onBackAction() {
        // Back opens the result page only when no front ad is shown; a shown ad leads to
        // onCleanAdFinished, which opens the result page once the ad ends.
        if (frontAd != null) {
            if (frontAd.takeCachedAd()) {
                return;
            }
        }
        startResultPage();
    }

    public final void startResultPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_notification_count", notificationCount);
        // Page type 4 is the same value initAd passes to onEnterPage and to requestedHeight.
        bundle.putInt("extra_page_type", 4);
        startActivity(CommonResultAnimActivity.createIntent(this, bundle));
        finish();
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
}
