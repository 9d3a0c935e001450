/*
 * Relays full-screen video events from the SDK ad to a wrapper object. Each callback logs the
 * wrapper's ad id, type name and bidding flag under the ad_log tag, then calls the wrapper's
 * handler for click, close, play error, completion, start or skip. A click is also reported
 * through the initializer's shared reporter. On playback start, bidding loads send the wrapper's
 * price back to the SDK ad.
 */
package unnamed;

import com.kwad.sdk.api.KsFullScreenVideoAd;

public class KsFullScreenAdListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenAdWrapper adWrapper;
    public final KsFullScreenVideoAd ksVideoAd;

    public KsFullScreenAdListener(FullScreenAdWrapper adWrapper, KsFullScreenVideoAd ksVideoAd) {
        this.adWrapper = adWrapper;
        this.ksVideoAd = ksVideoAd;

    }


    @Override
    public void onAdClicked() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks  ").append(adWrapper.adId).append(" ").append(adWrapper.adTypeName).append(" clicked, isBidding: "), adWrapper.isBidding, "ad_log");
        // The click is reported through the single holder instance's reporter with the flag true,
        // before the wrapper's onClicked runs.
        AdSdkInitializer.Holder.instance.reporter.reportClick(true);
        adWrapper.onClicked();
    }

    @Override
    public void onPageDismiss() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adWrapper.adId).append(" ").append(adWrapper.adTypeName).append(" close, isBidding: "), adWrapper.isBidding, "ad_log");
        adWrapper.onClosed();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adWrapper.adId).append(" ").append(adWrapper.adTypeName).append(" play error, isBidding: "), adWrapper.isBidding, "ad_log");
        // The SDK's code and extra values are not logged or passed on; the wrapper only learns
        // that an error happened.
        adWrapper.onVideoError();
    }

    @Override
    public void onVideoPlayEnd() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adWrapper.adId).append(" ").append(adWrapper.adTypeName).append(" complete, isBidding: "), adWrapper.isBidding, "ad_log");
        adWrapper.onVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adWrapper.adId).append(" ").append(adWrapper.adTypeName).append(" show, isBidding: "), adWrapper.isBidding, "ad_log");
        // For bidding loads, cpm is multiplied by 100 before it is sent, so a cpm of 12 is sent as
        // 1200. This happens before onShown.
        if (adWrapper.isBidding)
            ksVideoAd.setBidEcpm(adWrapper.cpm * 100);
        adWrapper.onShown();
    }

    @Override
    public void onSkippedVideo() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adWrapper.adId).append(" ").append(adWrapper.adTypeName).append(" skip, isBidding: "), adWrapper.isBidding, "ad_log");
        adWrapper.onSkipped();
    }
}
