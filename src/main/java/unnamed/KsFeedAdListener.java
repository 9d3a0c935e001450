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
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adData.adName).append(" ").append(adData.getLabel()).append(" close, isBidding: "), adData.bidding, "ad_log");
        adData.reportClose();
    }

    @Override
    public void onAdClicked() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adData.adName).append(" ").append(adData.getLabel()).append(" clicked, isBidding: "), adData.bidding, "ad_log");
        //广告点击
        AdSdkInitializer.Holder.instance.reporter.setDebugMode(true);
        adData.reportClick();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onAdShow() {
        StringUtils2.appendAndLog(StringUtils2.newStringBuilder("ks ").append(adData.adName).append(" ").append(adData.getLabel()).append(" show, isBidding: "), adData.bidding, "ad_log");
        if (adData.bidding) {
            ksFeedAd.setBidEcpm(adData.ecpm * 100);
        }
        adData.reportShow();
    }
}
