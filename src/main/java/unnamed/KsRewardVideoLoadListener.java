/*
 * Receives the Kwad SDK's asynchronous reward-video result for one request and passes it on to the
 * shared AdLoadListener. An SDK error or an empty list logs the event, calls
 * AdSdkInitializer.reportFail and then listener.onError. Otherwise the first ad is wrapped in
 * RewardVideoAdapter with a computed price, logged, and sent through reportReturn and then
 * onSuccess. KsAdLoader.loadRewardVideo creates one instance per call.
 */
package unnamed;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public final class KsRewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final AdLoader param;
    public final AdLoadListener listener;

    public KsRewardVideoLoadListener(AdLoader param, AdLoadListener listener) {
        this.param = param;
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("ks ")
                .append(this.param.adTypeName)
                .append(" load error, id = ")
                .append(this.param.id)
                .append(", isBidding: ")
                .append(this.param.isBidding())
                .append(", ")
                .append(errorCode)
                .append(", ")
                .append(errorMsg)
                .toString(), this.param.adCode);
        // The SDK's error code passes through unchanged to both the report and the listener.
        AdSdkInitializer.reportFail(this.param, errorCode);
        AdLoadListener adLoadListener = this.listener;
        // A null message is replaced with an empty string before the listener is called.
        String str = "";
        if (errorMsg != null) {
            str = errorMsg;
        }
        adLoadListener.onError(errorCode, str);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // A null list and an empty list are both reported as -12345 with "result is empty".
        if ((ads == null || ads.isEmpty())) {
            GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(
                    StringUtils2.newStringBuilder("ks ")
                            .append(this.param.adTypeName)
                            .append(" load suc, but result is empty, id = ")
                            .append(this.param.id)
                            .append(", isBidding: "), this.param.isBidding()),
                    this.param.adCode);
            AdSdkInitializer.reportFail(this.param, -12345);
            this.listener.onError(-12345, "result is empty");
        } else {
            // Only the first ad is wrapped and returned.
            KsRewardVideoAd ad = ads.get(0);
            int price;
            if (this.param.isBidding()) {
                GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("ks ")
                        .append(this.param.adTypeName)
                        .append(" ecpm = ")
                        .append(ad.getECPM())
                        .toString(), this.param.adCode);
                // Integer division truncates. An eCPM of 4280 gives a price of 42.
                price = ad.getECPM() / 100;
            } else {
                // A non-bidding request uses its retryCount as the price.
                price = this.param.retryCount;
            }
            AdData adData = new RewardVideoAdapter(ad, price, this.param);
            AdLoader loadParam = this.param;
            AdLoadListener adLoadListener2 = this.listener;
            GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("ks ")
                    .append(loadParam.adTypeName)
                    .append(" load suc, id = ")
                    .append(loadParam.id)
                    .append(", isBidding: ")
                    .append(loadParam.isBidding())
                    .append(", signId: ")
                    .append(adData.signId)
                    .toString(), loadParam.adCode);
            AdSdkInitializer.reportReturn(loadParam, adData);
            adLoadListener2.onSuccess(adData);
        }
    }

    /**
     * This override is empty. The separate result callback is ignored, and only
     * onRewardVideoAdLoad delivers an ad.
     */
    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
    }
}
