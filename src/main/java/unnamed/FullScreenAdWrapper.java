/*
 * Wraps a full-screen video ad object from one of several ad SDKs and routes each action by
 * sdkType: 1 and 100 use TTFullScreenVideoAd, 3 uses FullScreenVideoAd and 4 uses
 * KsFullScreenVideoAd. adObject, cpm, sdkType, showTime and the bidding flag come from ActivityAd.
 * showInActivity wires SDK listeners and starts playback, isValid checks expiry, and notifyWin and
 * notifyLoss report bidding results; shouldReplace uses showTime to decide whether a shown ad may
 * be swapped.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * 全屏视频广告，支持头条/gromore、百度和快手
 */
public class FullScreenAdWrapper extends ActivityAd {

    public FullScreenAdWrapper(AdLoader loadParam) {
        super(loadParam);
    }

    /**
     * Used when the ad object is already loaded, with its price in cpm.
     */
    public FullScreenAdWrapper(Object ad, int cpm, AdLoader loadParam) {
        super(loadParam);
        this.adObject = ad;
        this.cpm = cpm;
    }

    public void renderAd(int width, int height) {
        Activity topActivity = GeneralAdUtilsKt.getTopActivity();
        // Without a foreground activity no view is created and adView keeps its previous value.
        if (topActivity == null) {
            return;
        }
        ViewGroup viewGroup = topActivity.findViewById(android.R.id.content);
        adView = AdSourceUtils.createAdView(topActivity, viewGroup, this, true, width, height);
    }

    public boolean shouldReplace() {
        if (!AdConfigManager.AdConfigManagerHolder.instance.isReplaceAdEnabled()) {
            Logger2.log("ad_log", "replace ad but not enable");
            return false;
        }
        // Only a TTFullScreenVideoAd with interaction type 4 may be replaced; every other object,
        // including those from other SDKs, stops here.
        boolean notReplace = !(adObject instanceof TTFullScreenVideoAd
                && ((TTFullScreenVideoAd) adObject).getInteractionType() == 4);
        if (notReplace) {
            Logger2.log("ad_log", "replace ad but not tt download ad");
            return false;
        }
        //展示超过10s才切换广告
        long showDuration = SystemClock.elapsedRealtime() - showTime;
        // The ad must have been on screen for strictly longer than 10000 ms: shown 9500 ms ago
        // gives -500, and exactly 10000 ms gives 0, both returning false.
        long showWaitTime = showDuration - 10000;
        if (showWaitTime <= 0) {
            Logger2.log("ad_log", "replace ad but tt not show 10s show?", showDuration);
            return false;
        }
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void closeActivity() {
        Activity topActivity = GeneralAdUtilsKt.getTopActivity();
        // The top activity is finished only when AdSourceUtils.shouldFinish accepts it.
        if (AdSourceUtils.shouldFinish(topActivity)) {
            topActivity.finish();
        }
    }


    public void dismissAd() {
        AdSourceUtils.dismiss(null, 0);
    }

    @Override
    public boolean isValid() {
        // Starts as true, so SDK types without an expiry check, and objects of an unexpected
        // class, count as available.
        boolean adAvailable = true;
        if (sdkType == 4) {//快手
            if (adObject instanceof KsFullScreenVideoAd) {
                adAvailable = ((KsFullScreenVideoAd) adObject).isAdEnable();
                Logger2.log("ad_log", eventId + ": 过期检查 -> isAdEnable： "
                        + adAvailable + ", " + this);
            }
        } else if (sdkType == 1 ||
                sdkType == 100) {//头条
            if (adObject instanceof TTFullScreenVideoAd) {
                long now = System.currentTimeMillis();
                long expiredTime = ((TTFullScreenVideoAd) adObject).getExpirationTimestamp();
                // Available only while the current wall-clock time is before the expiration
                // timestamp.
                adAvailable = now < expiredTime;
                Logger2.log("ad_log", eventId + ": 过期检查 -> available： "
                        + adAvailable + ", " + this);
            }
        }


        boolean available;
        // With customValidation set, validate alone decides. Otherwise the parent must also
        // report available.
        if (customValidation) {
            available = validate(adAvailable);
            return available;
        } else {
            available = super.isValid() &&
                    adAvailable;
            return available;
        }
    }


    @Override
    public void notifyLoss(int code) {
        FullScreenVideoAd ttFullScreenVideoAd = null;
        Logger2.log("ad_log", "sendLossNotification, type = " + adTypeName + ", sdk = " + sdkType);
        // Loss is reported only for bidding FullScreenVideoAd ads of sdkType 3; code 10001 maps to
        // reason "100", and every other code maps to "203".
        if (sdkType == 3 && isBidding) {
            if (adObject instanceof FullScreenVideoAd) {
                ttFullScreenVideoAd = (FullScreenVideoAd) adObject;
                ttFullScreenVideoAd.biddingFail(code == 10001 ? "100" : "203");
            }
        }
    }

    @Override
    public void notifyWin() {
        FullScreenVideoAd ttFullScreenVideoAd = null;
        Logger2.log("ad_log", "sendWinNotification, type = " + adTypeName + ", sdk = " + sdkType
                + ", cpm = " + cpm * 100);
        if (sdkType == 3 && isBidding) {
            if (adObject instanceof FullScreenVideoAd) {
                ttFullScreenVideoAd = (FullScreenVideoAd) adObject;
                // The price is sent as cpm times 100 in text form, e.g. cpm 15 becomes "1500".
                ttFullScreenVideoAd.biddingSuccess(String.valueOf(cpm * 100));
            }
        }
    }

    @Override
    public void showInActivity(Activity activity) {
        if (sdkType == 1 ||
                sdkType == 100) {//头条

            if (adObject instanceof TTFullScreenVideoAd) {
                TTFullScreenVideoAd ttFullScreenVideoAd = (TTFullScreenVideoAd) adObject;
                // sdkType 100 is tagged gromore and 1 is tagged tt; the interaction and download
                // listeners are set before showFullScreenVideoAd so they are in place when
                // playback starts.
                boolean isGrom = sdkType == 100;
                final String tag = isGrom ? "gromore" : "tt";
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                        new FullScreenAdListener(this,
                                tag, isGrom, ttFullScreenVideoAd));

                //设置下载的监听
                ttFullScreenVideoAd.setDownloadListener(new FullScreenDownloadListenerAdapter(this));
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        } else if (sdkType == 3) {//百度
            if (adObject instanceof FullScreenVideoAd) {
                FullScreenVideoAd ad = (FullScreenVideoAd) adObject;
                ad.show();
            }
        } else if (sdkType == 4) {//快手
            if (adObject instanceof KsFullScreenVideoAd) {
                KsFullScreenVideoAd ksFullScreenVideoAd = (KsFullScreenVideoAd) adObject;
                if (isBidding) {
                    // For bidding ads the SDK ECPM is divided by 100 into cpm before showing, e.g.
                    // 1500 becomes 15.
                    cpm = ksFullScreenVideoAd.getECPM() / 100;
                }
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenAdListener(this,
                        ksFullScreenVideoAd));
                ksFullScreenVideoAd.showFullScreenVideoAd(activity, null);
            }
        }
    }


}
