/*
 * Wraps a splash ad from one of several SDKs, chosen by sdkType: 2 is the qq.e SplashAD, 3 is the
 * Baidu SplashAd, 4 is KsSplashScreenAd, and 1 or 100 is CSJSplashAd. Validity checks, bidding win
 * and loss notices, and show each branch on sdkType. Each branch also checks adObject with
 * instanceof, so an object of another type is ignored. onCountdown stores the expiry that isValid
 * checks for type 2.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

public class SplashAdAdapter extends SplashAd2 {
    public long expireTime;
    public View splashView;

    public SplashAdAdapter(AdLoader param) {
        super(param);
        expireTime = 0;
    }

    /**
     * Used when the ad object and its cpm are already known.
     */
    public SplashAdAdapter(Object ad, int cpm, AdLoader param) {
        super(param);
        adObject = ad;
        this.cpm = cpm;
        expireTime = 0;
    }

    @Override
    public void destroy() {
        splashView = null;
        super.destroy();
    }

    public void notifyExposure() {
        onShown();
    }

    public long getServerTime() {
        // Adds the configured splash effective time, in seconds, to the elapsedRealtime clock;
        // 1800 s adds 1,800,000 ms.
        return SystemClock.elapsedRealtime() + AdConfigManager.AdConfigManagerHolder.instance.getSplashEffectiveTime() * 1000L;
    }

    @Override
    public boolean isValid() {
        boolean expireValid = true;
        if (sdkType == 2) {
            // For type 2, an expireTime of 0 means no countdown has been received yet, so the ad
            // counts as unexpired.
            if (expireTime > 0) {
                boolean status = SystemClock.elapsedRealtime() <= expireTime;
                Logger2.log("ad_log", eventId + ": 过期检查 -> available： " + status + ", " + this);
                expireValid = status;
            }
        } else if (sdkType == 4 && adObject instanceof KsSplashScreenAd) {
            boolean status = ((KsSplashScreenAd) adObject).isAdEnable();
            Logger2.log("ad_log", eventId + ": 过期检查 -> isAdEnable： " + status + ", " + this);
            expireValid = status;
        }
        // When customValidation is set, the expiry result goes to validate in place of the base
        // availability check.
        boolean ret = customValidation ? validate(expireValid) : super.isValid() && expireValid;
        return ret;
    }

    @Override
    public void notifyLoss(int reason) {
        Logger2.log("ad_log", "sendLossNotification, type = " + adTypeName + ", sdk = " + sdkType);
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof SplashAD) {
                ((SplashAD) adObject).sendLossNotification(-1, reason, "");
            }
        } else if (sdkType == 3 && isBidding) {
            if (adObject instanceof SplashAd) {
                // Reason 10086 is sent as "100" and any other reason as "203".
                String errorCode = reason == 10086 ? "100" : "203";
                ((SplashAd) adObject).biddingFail(errorCode);
            }
        }
    }

    @Override
    public void notifyWin() {
        // Prices are sent to the SDKs as cpm * 100, so a cpm of 15 goes out as 1500. This is the
        // reverse of the /100 applied when the cpm is read.
        Logger2.log("ad_log", "sendWinNotification, type = " + adTypeName + ", sdk = " + sdkType + ", cpm = " + (cpm * 100));
        if (sdkType == 2 && isBidding) {
            if (adObject instanceof SplashAD) {
                ((SplashAD) adObject).sendWinNotification(cpm * 100);
            }
        } else if (sdkType == 3 && isBidding) {
            if (adObject instanceof SplashAd) {
                ((SplashAd) adObject).biddingSuccess(String.valueOf(cpm * 100));
            }
        }
    }

    @Override
    public void onCountdown(long time) {
        // expireTime is compared against SystemClock.elapsedRealtime in isValid.
        expireTime = time;
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // Nothing is shown without a container.
        if (container == null) {
            return;
        }
        if (sdkType == 2) {
            if (adObject instanceof SplashAD) {
                ((SplashAD) adObject).showAd(container);
            }
        } else if (sdkType == 3) {
            if (adObject instanceof SplashAd) {
                SplashAd splashAd = (SplashAd) adObject;
                // The Baidu listener is attached at show time, so callbacks are routed to this
                // adapter.
                splashAd.setListener(new BaiduSplashListener(this));
                splashAd.show(container);
            }
        } else if (sdkType == 4) {
            if (adObject instanceof KsSplashScreenAd) {
                KsSplashScreenAd splashScreenAd = (KsSplashScreenAd) adObject;
                if (isBidding) {
                    // For bidding, cpm is refreshed from the SDK eCPM by integer division; 1550
                    // gives 15.
                    cpm = splashScreenAd.getECPM() / 100;
                }
                splashView = splashScreenAd.getView(activity, new KsSplashListener(this, splashScreenAd));
                // The container is cleared so it holds only the splash. splashView is then reread
                // as the container's first child.
                container.removeAllViews();
                container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (container.getChildCount() > 0) {
                    splashView = container.getChildAt(0);
                }
            }
        } else if (sdkType == 1 || sdkType == 100) {
            // 100 is the CSJ splash served through GroMore
            if (adObject instanceof CSJSplashAd) {
                CSJSplashAd splashAd = (CSJSplashAd) adObject;
                // sdkType 100 is tagged as source "gromore" and 1 as "tt" for the CSJ listener.
                boolean csjSourceIsGroMore = sdkType == 100;
                String csjSource = csjSourceIsGroMore ? "gromore" : "tt";
                splashAd.setSplashAdListener(new CsjSplashListener(this, csjSource, csjSourceIsGroMore, splashAd));
                splashAd.setDownloadListener(new CsjDownloadListener(this));
                View csjSplashView = splashAd.getSplashView();
                container.removeAllViews();
                container.addView(csjSplashView);
            }
        }
    }

}
