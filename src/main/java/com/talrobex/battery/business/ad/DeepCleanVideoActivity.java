/*
 * Reward-video page that gates deep clean. resultCode holds the outcome: 0 by default, 1000 once
 * the video completes, and 1001 on error or timeout. closePage reports it through setResult, and
 * finish opens DeepClearActivity only for 1000. A 5-second timeout posted in loadAd is cancelled
 * when a load succeeds. Base-class tracking is switched off, and events go directly to the
 * "deepclean_ad" category instead.
 */
package com.talrobex.battery.business.ad;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrobex.battery.business.clean.DeepClearActivity;
import com.power.leidiandianchiyouhua.R;

import java.util.Locale;

import unnamed.AdData;
import unnamed.AdSourceUtils;
import unnamed.Analytics;
import unnamed.Global;
import unnamed.PrefsUtil;
import unnamed.ThreadUtils;
import unnamed.AppUtils2;

/**
 * 播放完成后解锁深度清理，并发送action_refresh_deep_lock_status广播
 */
public class DeepCleanVideoActivity extends BaseRewardVideoActivity {

    /**
     * Outcome passed to setResult and checked in finish: 1000 means unlocked, 1001 means failed or
     * timed out.
     */
    public int resultCode = 0;

    @Override
    public void closePage(boolean load) {
        // The result is set before the base close runs, so it is in place when the page ends.
        setResult(resultCode);
        super.closePage(load);
    }

    @Override
    public void setupLayout() {
        ImageView coinIcon = findViewById(R.id.iv_icon_coin);
        coinIcon.setImageResource(R.drawable.deep_clean_unlock_icon);
        // ARGB black with alpha 0xCD, which is 205/255, about 80% opaque.
        rootView.setBackgroundColor(0xCD000000);
        txtTaskContent.setText(R.string.deep_clean_reward_video_loading_text);
    }

    /**
     * Left empty so that no coin rotation happens on this page.
     */
    @Override
    public void startCoinRotation() {

    }

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The destroyed check stops a late timeout from closing a page that is already gone.
            if (destroyed) {
                return;
            }

            // closePage reports resultCode, so the timeout code goes through it.
            resultCode = 1001;
            closePage(false);
        }
    };

    @Override
    public long getCloseDelayMillis() {
        return 5000L;
    }

    @Override
    public void loadAd(String from) {
        // If handleLoadSucceed does not run within 5000 ms, the page closes with resultCode 1001.
        ThreadUtils.mainHandler.postDelayed(timeoutRunnable, 5000L);
        super.loadAd(from);
    }

    @Nullable
    @Override
    public String getPlacementKey() {
        // Returning null is only harmless because shouldTrackEvents is false, so the base class
        // never calls trackEvent.
        return null;
    }

    @Override
    public void handleClick(AdData adData) {
        Analytics.getInstance().onEvent("deepclean_ad",
                String.format(Locale.getDefault(), "unlock_reward_video_click_%s", AdSourceUtils.getSourceName(adData.sdkType)));
    }

    @Override
    public void handleTryLoad(String from) {

    }

    /**
     * The toast shows on every failure. The report is skipped when adData is null.
     */
    @Override
    public void handleLoadFailed(AdData adData, int code, String error) {
        // The toast shows on every load failure. For source 2 with code 40020 the event is
        // "excitation_gdt_fail_40020".
        AppUtils2.showToast(R.string.deep_clean_unlock_fail);
        if (adData == null) {
            return;
        }
        Analytics.getInstance().onEvent("deepclean_ad",
                String.format(Locale.getDefault(), "excitation_%s_fail_%d", AdSourceUtils.getSourceName(adData.sdkType), code));
    }

    @Override
    public void handleLoadSucceed(AdData adData) {
        // Cancels the pending timeout; this can be reached from both onAdClosed and onAdReady.
        ThreadUtils.mainHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void handleSkip(@Nullable AdData adData) {
        // Closes with whatever resultCode holds at that moment: 1000 after handleComplete,
        // otherwise 0 or 1001.
        closePage(false);
    }

    @Override
    public void handleShow(AdData adData) {
        AppUtils2.showToast(R.string.deep_clean_unlock_toast);
        Analytics.getInstance().onEvent("deepclean_ad",
                String.format(Locale.getDefault(), "unlock_reward_video_show_%s", AdSourceUtils.getSourceName(adData.sdkType)));
    }

    @Override
    public void handleComplete(AdData adData) {
        // From here on, finish will open DeepClearActivity.
        resultCode = 1000;
        AppUtils2.showToast(R.string.deep_clean_unlock_suc);

        Analytics.getInstance().onEvent("deepclean", "unlock_suc");

        // Saves the unlock time in epoch milliseconds, then sends a local broadcast so listeners
        // can refresh the lock status.
        PrefsUtil.putLong("sp_last_deep_clean_unlock_time", System.currentTimeMillis(), null);
        LocalBroadcastManager
                .getInstance(Global.application)
                .sendBroadcast(new Intent("action_refresh_deep_lock_status"));
    }

    @Override
    public void handleError(AdData adData, String error) {
        // The base class has already tried to finish the SDK ad screen. The event uses 0 as the
        // code, for example "excitation_kshou_fail_0".
        resultCode = 1001;
        closePage(true);
        Analytics.getInstance().onEvent("deepclean_ad",
                String.format(Locale.getDefault(), "excitation_%s_fail_%d", AdSourceUtils.getSourceName(adData.sdkType), 0));
    }

    @Override
    public void handleClose(AdData adData, boolean isRewarded) {
        // A rewarded close leaves the page open; an unrewarded close ends it with the current
        // resultCode.
        if (!isRewarded) {
            closePage(false);
        }
    }

    @Override
    public void handleDataError(String error) {

    }

    @Override
    public void onAdPrepared(AdData adData) {

    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public boolean shouldTrackEvents() {
        // Turns off the base-class excitation events; this class sends its own events instead.
        return false;
    }

    @Override
    public void finish() {
        // 根据resultCode判断是否启动深度清理页面
        if (resultCode == 1000) {
            // DeepClearActivity is started before super.finish runs, and only after a completed
            // video.
            startActivity(DeepClearActivity.createIntent());
        }
        super.finish();
    }
}
