/*
 * Bridges KS feed ad callbacks to an ExpressAdWrapper. Each show, click or dismiss is logged with
 * the ad's type name, id and bidding flag, then forwarded to the wrapper's matching handler. The
 * download tip dialog callbacks are ignored.
 */
package unnamed;

import com.kwad.sdk.api.KsFeedAd;

public class KsFeedAdListener implements KsFeedAd.AdInteractionListener {
    public final ExpressAdWrapper adData;
    public final KsFeedAd ksFeedAd;

    public KsFeedAdListener(ExpressAdWrapper data, KsFeedAd ad) {
        adData = data;
        ksFeedAd = ad;
    }

    @Override
    public void onDislikeClicked() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adData.adTypeName).append(" ").append(adData.getId()).append(" close, isBidding: "), adData.isBidding, "ad_log");
        adData.onClosed();
    }

    @Override
    public void onAdClicked() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adData.adTypeName).append(" ").append(adData.getId()).append(" clicked, isBidding: "), adData.isBidding, "ad_log");
        //广告点击
        AdSdkInitializer.Holder.instance.reporter.setDebugMode(true);
        adData.onClicked();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onAdShow() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adData.adTypeName).append(" ").append(adData.getId()).append(" show, isBidding: "), adData.isBidding, "ad_log");
        if (adData.isBidding) {
            // For bidding ads the SDK is given the cpm times 100 when the ad shows; a cpm of 12 is
            // sent as 1200.
            ksFeedAd.setBidEcpm(adData.cpm * 100);
        }
        adData.onShown();
    }
}
