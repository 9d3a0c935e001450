/*
 * Relays the interstitial SDK's callbacks to an InterstitialAdWrapper, logging each under the
 * "ad_log" tag with the ad type, id and bidding flag. Show, close and page-dismiss notifications
 * are posted through ThreadUtils, while click, video and skip events call the wrapper directly on
 * the calling thread. Click also reports through the shared AdSdkInitializer reporter, and show
 * hands a bid price back to the SDK when the ad is bidding.
 */
package unnamed;

import com.kwad.sdk.api.KsInterstitialAd;

public class KsInterstitialListener implements KsInterstitialAd.AdInteractionListener {

    public final InterstitialAdWrapper adData;

    public final KsInterstitialAd ksAd;

    // Close and page dismiss both end the ad; only the first one notifies
    public boolean closeHandled;

    public KsInterstitialListener(InterstitialAdWrapper adData, KsInterstitialAd ksAd) {
        this.adData = adData;
        this.ksAd = ksAd;
    }

    @Override
    public void onAdClicked() {
        Logger2.debug("ad_log", "ks " + adData.adTypeName + " " + adData.getId() + " clicked, isBidding: " + adData.isBidding);
        AdSdkInitializer.Holder.instance.reporter.reportClick(false);
        adData.onClicked();
    }

    @Override
    public void onAdShow() {
        Logger2.debug("ad_log", "ks " + adData.adTypeName + " " + adData.getId() + " show, isBidding: " + adData.isBidding);
        if (adData.isBidding) {
            // The wrapper's cpm is multiplied by 100 before being sent, e.g. a cpm of 12 is passed
            // to setBidEcpm as 1200.
            ksAd.setBidEcpm(adData.cpm * 100);
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                adData.onShown();
            }
        });
    }

    @Override
    public void onAdClosed() {
        Logger2.debug("ad_log", "ks " + adData.adTypeName + " " + adData.getId() + " close, isBidding: " + adData.isBidding);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The flag is checked and set inside the posted runnable and never reset, so when
                // both close and dismiss arrive the second runnable does nothing and onClosed runs
                // once per listener.
                if (!closeHandled) {
                    closeHandled = true;
                    adData.onClosed();
                }
            }
        });
    }

    @Override
    public void onPageDismiss() {
        Logger2.debug("ad_log", "ks " + adData.adTypeName + " " + adData.getId() + " onPageDismiss, isBidding: " + adData.isBidding);
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (!closeHandled) {
                    closeHandled = true;
                    adData.onClosed();
                }
            }
        });
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Neither code nor extra is passed on, and unlike the other events no log line is written.
        adData.onVideoError();
    }

    @Override
    public void onVideoPlayEnd() {
        Logger2.debug("ad_log", "ks " + adData.adTypeName + " " + adData.getId() + " complete, isBidding: " + adData.isBidding);
        adData.onVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onSkippedAd() {
        Logger2.debug("ad_log", "ks " + adData.adTypeName + " " + adData.getId() + " skip, isBidding: " + adData.isBidding);
        adData.onSkipped();
    }
}
