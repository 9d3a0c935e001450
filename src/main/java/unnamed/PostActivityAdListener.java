/*
 * Handles the first ad's lifecycle events for a BaseGeneralPostActivity and mirrors them into the
 * host's state. onAdShown increments the host's active count and sets pendingShow; the close
 * callbacks decrement the count and clear pendingShow, and finish the host once the count is at or
 * below zero. Failure tears down the loader and finishes at once. Rewarded video, shown
 * non-activity non-splash ads, and closed splash ads all lead into showSecondAd, while shown
 * activity ads ask the loader for the second ad.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.da.generalad.R;
import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

public class PostActivityAdListener extends AdListener {

    public final BaseGeneralPostActivity host;

    public PostActivityAdListener(BaseGeneralPostActivity activity) {
        host = activity;
    }

    @Override
    public void onAdClicked(@NonNull AdData data) {
        host.postAdConfig.onAdClicked(data);
        // After the click is forwarded, an ad that reports needsReload is marked and the trigger
        // registered under post_trigger_key reloads on another thread; with no such trigger,
        // nothing loads.
        if (data.needsReload()) {
            Logger2.debug("general_ad", host.triggerType, "reload ad");
            data.markReloaded();
            BaseGeneralAd trigger = TriggerManager.getInstance().getTrigger("post_trigger_key");
            if (trigger != null) {
                Logger2.debug("general_ad", host.triggerType, "reload ad no head");
                AdBridgeLoader.statAdRefresh(null, data);
                ThreadUtils.execute(trigger::load);
            }
        }
    }

    @Override
    public void onAdClosed(@NonNull AdData data) {
        data.destroy();
        Logger2.info("general_ad", "post: 第一个广告关闭");
        host.pendingShow = false;
        // The count is decremented before the check below; using <= 0 means a count pushed below
        // zero still finishes the host.
        BaseGeneralPostActivity.getAndDecrementActiveCount(host);
        if (host.adLoader != null) {
            host.adLoader.onDestroy();
        }
        if (host.activeCount <= 0) {
            host.finish();
        }
    }

    @Override
    public void onRewarded(@NonNull AdData data) {
        Logger2.info("general_ad", "post: 第一个广告Reward");
        if ("reward_video".equals(data.adTypeName)) {
            BaseGeneralPostActivity.showSecondAd(host, data);
        }
    }

    @Override
    public void onAdShown(@NonNull AdData data) {
        Logger2.info("general_ad", "post: 第一个广告展示");
        BaseGeneralPostActivity.getAndIncrementActiveCount(host);
        host.pendingShow = true;
        // tempShow is read as an Object, so only a real Boolean true reports the show_temp event.
        Object tempShow = data.tempShow;
        if (tempShow instanceof Boolean && (Boolean) tempShow) {
            TypeActionHandler.INSTANCE.report(new AdGroupStatEvent("ad_wz_sys", "show_temp", data));
        }
        host.postAdConfig.onAdShown(data);
        Activity topActivity = GeneralAdUtilsKt.getTopActivity();
        if (topActivity != null) {
            // 顶层页面是广告页或指定页面时才展示应用图标和文案
            boolean matched = topActivity instanceof BaseGeneralPostActivity;
            // If the top page is not a post activity, it still matches when its class name
            // contains any of the host's adPackagePrefixes.
            if (!matched) {
                for (String name : host.adPackagePrefixes) {
                    if (topActivity.getClass().getName().contains(name)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                int icon;
                // An icon of -1 and an empty app name are passed when the logo or name is switched
                // off.
                if (TriggerManager.getInstance().showAppLogo) {
                    icon = R.mipmap.ic_launcher;
                } else {
                    icon = -1;
                }
                String appName;
                if (TriggerManager.getInstance().showAppName) {
                    appName = host.getString(R.string.app_name);
                } else {
                    appName = "";
                }
                Logger2.debug("general_ad", "post ad show: " + icon + ", " + appName);
                String tip;
                // Maps the host's adType to a progress tip; for example, type 4 gives
                // wifi_processing, 0, 3 and 5 share the trash tip, 10 to 15 share the safe tip,
                // and any other value passes null.
                switch (host.adType) {
                    case 0:
                    case 3:
                    case 5:
                        tip = host.getString(R.string.trash_clean_processing);
                        break;
                    case 1:
                        tip = host.getString(R.string.memory_clean_processing);
                        break;
                    case 2:
                        tip = host.getString(R.string.cooling_processing);
                        break;
                    case 4:
                        tip = host.getString(R.string.wifi_processing);
                        break;
                    case 6:
                        tip = host.getString(R.string.power_low_processing);
                        break;
                    case 7:
                        tip = host.getString(R.string.power_in_processing);
                        break;
                    case 8:
                        tip = host.getString(R.string.power_out_processing);
                        break;
                    case 9:
                        tip = host.getString(R.string.power_full_processing);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        tip = host.getString(R.string.safe_in_processing);
                        break;
                    default:
                        tip = null;
                        break;
                }
                data.showPostAdView(topActivity, icon, appName, tip);
            }
        }
        if (data.notifyOnShow) {
            host.adLoader.statOnAdShow(data);
        }
        // Only ads that are neither activity ads nor SplashAd2 chain straight to showSecondAd;
        // splash ads wait for onSplashClosed, and activity ads request the second ad from the
        // loader below.
        boolean isActivityAd = data instanceof BaseActivityAd;
        boolean isSplashAd = data instanceof SplashAd2;
        if (!isActivityAd && !isSplashAd) {
            BaseGeneralPostActivity.showSecondAd(host, null);
        }
        // Showing an ad cancels the host's pending timeout on the main handler.
        ThreadUtils.mainHandler.removeCallbacks(host.timeoutRunnable);
        if (isActivityAd) {
            host.adLoader.loadSecondAd(data);
        }
    }

    /**
     * Splash-specific close path, not an override: it clears the ad container, and if the current
     * ad is a SplashAd2 it moves on to the second ad instead of finishing.
     */
    public void onSplashClosed(@NonNull AdData data) {
        data.destroy();
        BaseGeneralPostActivity.getAndDecrementActiveCount(host);
        Logger2.info("general_ad", "post: 第一个开屏广告关闭: " + host.activeCount);
        host.adContainer.removeAllViews();
        host.pendingShow = false;
        if (host.currentAd instanceof SplashAd2) {
            BaseGeneralPostActivity.showSecondAd(host, null);
        } else if (host.activeCount <= 0) {
            host.finish();
        }
    }

    @Override
    public void onAdFailed(@NonNull AdData data, int code, @NonNull String message) {
        Logger2.info("general_ad", "post: 第一个展示失败");
        if (host.adLoader != null) {
            host.adLoader.onDestroy();
        }
        host.finish();
    }
}
