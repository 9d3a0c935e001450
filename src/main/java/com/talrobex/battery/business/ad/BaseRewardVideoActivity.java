/*
 * Base for reward-video ad pages: it turns the ad callbacks into abstract handle* hooks that
 * subclasses implement. Each callback logs under "ad_log", and the click, error and show callbacks
 * also record an analytics event when shouldTrackEvents allows it. trackEvent sends these events
 * under the subclass's getPlacementKey. On an ad error it also closes the SDK ad screen that
 * belongs to the ad's source. Source ids map to a name through getSourceName and to an SDK
 * activity through getSourceActivityName.
 */
package com.talrobex.battery.business.ad;

import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.talrobex.ad.activity.AbsRewardVideoActivityNew;
import com.qq.e.ads.PortraitADActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.AdData;
import unnamed.Analytics;
import unnamed.GeneralAdUtilsKt;
import unnamed.Interstitial;
import unnamed.Logger;

public abstract class BaseRewardVideoActivity extends AbsRewardVideoActivityNew implements Interstitial {


    @Override
    public void onAdLoaded(AdData adData) {
        // This callback is treated as a click: for sdkType 2 it records "excitation_click_gdt" and
        // then calls handleClick.
        Logger.debug("ad_log", "reward video ad click, source = " + adData.sdkType);
        if (shouldTrackEvents()) {
            trackEvent(String.format(Locale.getDefault(), "excitation_click_%s", getSourceName(adData.sdkType)));
        }
        handleClick(adData);
    }

    @Override
    public void onAdShown(AdData adData) {
        Logger.debug("ad_log", "reward video ad complete, source = " + adData.sdkType);
        handleComplete(adData);
    }

    /**
     * Overrides must call super so the SDK ad screen is still closed and handleError still runs.
     * For source 1 it records "excitation_toutiao_fail_nocache".
     */
    @CallSuper
    @Override
    public void onAdReward(AdData adData, String error) {
        Logger.debug("ad_log", "reward video error, source = " + adData.sdkType + ",errorMessage: " + error);
        if (shouldTrackEvents()) {
            trackEvent(String.format(Locale.getDefault(), "excitation_%s_fail_nocache", getSourceName(adData.sdkType)));
        }

        // 关闭广告页面
        int adSource = adData.sdkType;
        WeakReference<Activity> reference = new WeakReference<>(GeneralAdUtilsKt.getTopActivity());
        // The top activity is finished only when its class name is contained in the source's SDK
        // activity name. For an unknown source the name is "", so nothing is finished.
        if (reference != null && reference.get() != null
                && getSourceActivityName(adSource).contains(reference.get().getClass().getName())) {
            // Errors from finish are ignored so handleError below is still reached.
            try {
                reference.get().finish();
            } catch (Exception ignore) {

            }
        }

        handleError(adData, error);
    }

    /**
     * Both flags default to false; subclasses override them.
     */
    public boolean isAutoCloseEnabled() {
        return false;
    }

    public boolean isSkipEnabled() {
        return false;
    }

    @Override
    public void onAdCompleted(AdData adData) {
        // Records "excitation_show_<source>" and then calls handleShow.
        Logger.debug("ad_log", "reward video ad show, source = " + adData.sdkType);
        if (shouldTrackEvents()) {
            trackEvent(String.format(Locale.getDefault(), "excitation_show_%s", getSourceName(adData.sdkType)));
        }
        handleShow(adData);
    }

    @Override
    public void onAdClicked(AdData adData) {
        // pass
    }

    @Override
    public void onInvalidPosition(String error) {
        Logger.debug("ad_log", "data error: " + error);
        handleDataError(error);
    }

    @Override
    public void onAdFailed(AdData adData, int code, String error) {
        Logger.debug("ad_log", "load reward video failed,errorCode = " + code + ",errorMessage: " + error);
        // The AdData is forwarded as received, so handleLoadFailed may still get null from this path.
        handleLoadFailed(adData, code, error);
    }

    /**
     * handleLoadSucceed is reached from both this callback and onAdReady, so implementations may
     * run more than once per ad.
     */
    @Override
    public void onAdClosed(AdData adData) {
        Logger.debug("ad_log", "load reward video succeed, source = " + adData.sdkType);
        handleLoadSucceed(adData);
    }

    /**
     * A timeout and a skip both call handleSkip; from this path adData may be null.
     */
    @Override
    public void onAdTimeout(@Nullable AdData adData) {
        handleSkip(adData);
    }

    @Override
    public void onAdReady(AdData adData, boolean cacheHit) {
        handleLoadSucceed(adData);
    }

    @Override
    public void onAdSkipped(AdData adData) {
        handleSkip(adData);
    }

    @Override
    public void onAdClose(AdData adData, boolean isRewarded) {
        Logger.debug("ad_log", "reward video ad close, source = " + adData.sdkType);
        handleClose(adData, isRewarded);
    }

    /**
     * Used as the event category in trackEvent, so it only matters when shouldTrackEvents returns
     * true.
     */
    public abstract String getPlacementKey();

    @Override
    public void onLoadStart(String from) {
        Logger.debug("ad_log", "try load reward video: " + from);
        handleTryLoad(from);
    }

    public abstract void handleClick(AdData adData);

    public abstract void handleTryLoad(String from);

    public abstract void handleLoadFailed(AdData adData, int code, String error);

    public abstract void handleLoadSucceed(AdData adData);

    public abstract void handleSkip(@Nullable AdData adData);

    public abstract void handleShow(AdData adData);

    public abstract void handleComplete(AdData adData);

    public abstract void handleError(AdData adData, String error);

    public abstract void handleClose(AdData adData, boolean isRewarded);

    public abstract void handleDataError(String error);

    /**
     * Maps 1 to "toutiao", 2 to "gdt" and 4 to "kshou"; any other id gives "", which yields event
     * names such as "excitation_click_".
     */
    public String getSourceName(int source) {
        switch (source) {
            case 1:
                return "toutiao";
            case 2:
                return "gdt";
            case 4:
                return "kshou";
        }
        return "";
    }

    /**
     * Uses the same source ids as getSourceName and returns the SDK's ad activity class name, or
     * "" for any other id.
     */
    public final String getSourceActivityName(int source) {
        switch (source) {
            case 1:
                return Stub_Standard_Portrait_Activity.class.getName();
            case 2:
                return PortraitADActivity.class.getName();
            case 4:
                return KsRewardVideoActivity.class.getName();
        }
        return "";
    }


    /**
     * Gates only the trackEvent calls in onAdLoaded, onAdReward and onAdCompleted; the subclass
     * hooks are called either way.
     */
    public boolean shouldTrackEvents() {
        return true;
    }

    public final void trackEvent(String event) {
        Analytics.getInstance().onEvent(getPlacementKey(), event);
    }

}
