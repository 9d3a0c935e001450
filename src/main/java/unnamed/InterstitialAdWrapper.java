/*
 * Wraps an interstitial ad object from one of several ad SDKs, chosen by the inherited sdkType,
 * and forwards show, destroy, expiry checks and bidding win or loss notices to that SDK's API.
 * sdkType 1 and 100 both use TTFullScreenVideoAd (100 is tagged gromore), 2 uses
 * UnifiedInterstitialAD, 3 uses ExpressInterstitialAd and 4 uses KsInterstitialAd. Every method
 * checks adObject's runtime type before casting, so an object of another type is skipped without
 * error.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class InterstitialAdWrapper extends ActivityBoundAd {
    /**
     * Leaves adObject and cpm unset; the three-argument constructor supplies them.
     */
    public InterstitialAdWrapper(AdLoader param) {
        super(param);
    }

    /**
     * Returns without a view when no top activity exists; otherwise it attaches the ad view to
     * that activity's content root.
     */
    public void render(int width, int height) {
        final Activity activity = GeneralAdUtilsKt.getTopActivity();
        if (activity == null) {
            return;
        }

        boolean isFullScreen = adTypeName.equals("full_screen_interstitial");
        // SDK types 1 and 100 always render full screen, whatever adTypeName says.
        if (sdkType == 1 || sdkType == 100) {
            isFullScreen = true;
        }
        adView = AdSourceUtils.createAdView(activity,
                (ViewGroup) activity.findViewById(android.R.id.content), this, isFullScreen,
                width, height);
    }

    /**
     * Returns true only when replacing is enabled, adObject is a TTFullScreenVideoAd with
     * interaction type 4, and more than 10 seconds have passed since showTime.
     */
    public boolean shouldReplace() {
        if (!AdConfigManager.AdConfigManagerHolder.instance.isReplaceAdEnabled()) {
            Logger2.log("ad_log", "replace ad but not enable");
            return false;
        }

        if (!(adObject instanceof TTFullScreenVideoAd)) {
            Logger2.log("ad_log", "replace ad but not tt download ad");
            return false;
        }
        TTFullScreenVideoAd ttFullScreenVideoAd = (TTFullScreenVideoAd) adObject;
        if (ttFullScreenVideoAd.getInteractionType() != 4) {
            Logger2.log("ad_log", "replace ad but not tt download ad");
            return false;
        }

        // showTime must come from the elapsedRealtime clock: exactly 10000 ms returns false and
        // 10001 ms passes.
        long elapsedTime = SystemClock.elapsedRealtime() - showTime;
        if (elapsedTime - 10000 <= 0) {
            Logger2.log("ad_log", "replace ad but tt not show 10s show?", elapsedTime);
            return false;
        }

        return true;
    }

    @Override
    public void destroy() {
        // Only SDK types 2 and 3 release their SDK object here; the others rely on the base
        // destroy alone.
        if (sdkType == 2) {
            if (adObject instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) adObject).destroy();
            }
        } else if (sdkType == 3) {
            if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).destroy();
            }
        }
        super.destroy();
    }

    public void closeActivity() {
        Activity activity = GeneralAdUtilsKt.getTopActivity();
        // Finishes the top activity only when AdSourceUtils.shouldFinish approves it.
        if (AdSourceUtils.shouldFinish(activity)) {
            activity.finish();
        }
    }

    public void dismiss() {
        AdSourceUtils.dismiss(null, 0);
    }

    // 过期检查
    @Override
    public boolean isValid() {
        boolean available = false;
        boolean valid;
        // SDK 2 asks the SDK itself, SDK 1 and 100 compare wall-clock time with the ad's
        // expiration timestamp, and every other case counts as valid.
        if (sdkType == 2) {
            if (adObject instanceof UnifiedInterstitialAD) {
                valid = ((UnifiedInterstitialAD) adObject).isValid();
                Logger2.log("ad_log", eventId + ": 过期检查 -> isValid： " + valid + ", " + this);
            } else {
                valid = true;
            }
        } else if ((sdkType == 1 || sdkType == 100) && adObject instanceof TTFullScreenVideoAd) {
            valid = System.currentTimeMillis() < ((TTFullScreenVideoAd) adObject).getExpirationTimestamp();
            Logger2.log("ad_log", eventId + ": 过期检查 -> available： " + valid + ", " + this);
        } else {
            valid = true;
        }
        // With customValidation set, validate decides and the base check is skipped.
        // Otherwise the base check and the SDK check must both pass.
        if (customValidation) {
            available = validate(valid);
        } else if (super.isValid() && valid) {
            available = true;
        }
        return available;
    }

    @Override
    public void notifyLoss(int secondPrice) {
        Logger2.log("ad_log", "sendLossNotification, type = " + adTypeName + ", sdk = " + sdkType);
        // Loss notices go only to bidding ads of SDK 2 and 3; SDK 3 receives reason "100" when
        // secondPrice is 10086 and "203" otherwise.
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) adObject).sendLossNotification(-1, secondPrice, "");
            }
        } else if (sdkType == 3 && isBidding) {
            if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).biddingFail(secondPrice == 10086 ? "100" : "203");
            }
        }
    }

    @Override
    public void notifyWin() {
        // The win notice sends cpm multiplied by 100, the same value for SDK 2 and 3.
        Logger2.log("ad_log", "sendWinNotification, type = " + adTypeName + ", sdk = " + sdkType + ", cpm = " + cpm * 100);
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) adObject).sendWinNotification(cpm * 100);
            }
        } else if (sdkType == 3 && isBidding) {
            if (adObject instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adObject).biddingSuccess(String.valueOf(cpm * 100));
            }
        }
    }

    @Override
    public void showInActivity(Activity activity) {
        switch (sdkType) {
            case 1:
            case 100: {
                if (adObject instanceof TTFullScreenVideoAd) {
                    TTFullScreenVideoAd fullScreenVideoAd = (TTFullScreenVideoAd) adObject;

                    boolean isGroMore = sdkType == 100;
                    String tag = isGroMore ? "gromore" : "tt";
                    // Listeners are registered before the show call so callbacks raised during the
                    // show are received.
                    FullScreenAdListener activityEventListener = new FullScreenAdListener(this, tag, isGroMore, fullScreenVideoAd);
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(activityEventListener);

                    CsjDownloadListener downloadListener = new CsjDownloadListener(this);
                    fullScreenVideoAd.setDownloadListener(downloadListener);

                    fullScreenVideoAd.showFullScreenVideoAd(activity);
                }
                break;
            }
            case 2: {
                if (adObject instanceof UnifiedInterstitialAD) {
                    // Only the "interstitial" type uses show(), whose IllegalStateException is
                    // reported to the listener as failure code -1; other type names use the
                    // full-screen call.
                    if ("interstitial".equals(adTypeName)) {
                        try {
                            ((UnifiedInterstitialAD) adObject).show(activity);
                        } catch (IllegalStateException e) {
                            listener.onAdFailed(this, -1, "");
                        }
                    } else {
                        ((UnifiedInterstitialAD) adObject).showFullScreenAD(activity);
                    }
                }
                break;
            }
            case 3: {
                if (adObject instanceof ExpressInterstitialAd) {
                    ExpressInterstitialAd expressInterstitialAd = (ExpressInterstitialAd) adObject;
                    expressInterstitialAd.show(activity);
                }
                break;
            }
            case 4: {
                if (adObject instanceof KsInterstitialAd) {
                    final KsInterstitialAd ksInterstitialAd = (KsInterstitialAd) adObject;
                    if (isBidding) {
                        // For bidding ads, cpm is overwritten with the SDK's eCPM divided by 100
                        // just before showing.
                        cpm = ksInterstitialAd.getECPM() / 100;
                    }
                    ksInterstitialAd.setAdInteractionListener(new KsInterstitialListener(this, ksInterstitialAd));
                    ksInterstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true).build());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stores the SDK ad object and its price for the show and notification methods.
     */
    public InterstitialAdWrapper(Object adObject, int cpm, AdLoader param) {
        super(param);
        this.adObject = adObject;
        this.cpm = cpm;
    }
}
