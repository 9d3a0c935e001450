/*
 * Handles the callbacks of one Baidu full-screen video ad load. Each callback writes a log line
 * with the ad type, bidding flag and ad code, and most of them forward the event to adData.
 * onAdLoaded sets adData.cpm for bidding loads, reports the return and then passes adData to
 * listener.onSuccess. onAdFailed reports the failure with code -12345 and calls listener.onError.
 * The bidding cpm is read only from a FullScreenVideoAd already stored in adData.adObject.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;

public final class BaiduFullScreenListener implements FullScreenVideoAd.FullScreenVideoAdListener {
    /**
     * Receives the click, close, show, skip and completion events, and the parsed cpm on bidding
     * loads.
     */
    public final ActivityAd adData;
    public final AdLoader param;
    public final AdLoadListener listener;

    /**
     * checkNotNullParameter throws on a null argument, so all three fields are non-null after
     * construction.
     */
    public BaiduFullScreenListener(ActivityAd adData, AdLoader param, AdLoadListener listener) {
        Intrinsics.checkNotNullParameter(adData, "adData");
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.adData = adData;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(this.param.adTypeName).append(" clicked, isBidding: "), param.isBidding()), this.param.adCode);
        this.adData.onClicked();
    }

    @Override
    public void onAdClose(float playScale) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(this.param.adTypeName).append(" close, isBidding: "), this.param.isBidding()), this.param.adCode);
        this.adData.onClosed();
    }

    @Override
    public void onAdFailed(String reason) {
        StringBuilder msg = new StringBuilder();
        msg.append("bd ").append(param.adTypeName).append(" onAdFailed, id = ")
                .append(param.id).append(", isBidding: ")
                .append(param.isBidding()).append(", ").append(reason);
        GeneralAdUtilsKt.logAdEvent(msg.toString(), param.adCode);

        // 上报加载失败
        AdSdkInitializer.reportFail(param, -12345);
        // The listener gets the same code that was reported, and a null reason becomes an empty
        // string so the message is never null.
        listener.onError(-12345, reason != null ? reason : "");
    }

    @Override
    public void onAdLoaded() {
        StringBuilder msg = new StringBuilder();
        msg.append("bd ").append(param.adTypeName).append(" load suc, id = ")
                .append(param.id).append(", isBidding: ")
                .append(param.isBidding()).append(", signId: ").append(adData.signId);
        GeneralAdUtilsKt.logAdEvent(msg.toString(), param.adCode);

        // Only bidding loads read the eCPM. If adObject is null or not a FullScreenVideoAd, cpm
        // stays as it was.
        if (param.isBidding()) {
            Object voidAd = adData.adObject;
            FullScreenVideoAd baiduAd = (FullScreenVideoAd) (voidAd instanceof FullScreenVideoAd ? voidAd : null);
            if (baiduAd != null) {
                GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" cpm = ").append(baiduAd.getECPMLevel()).toString(), param.adCode);
                int cpm = 0;
                try {
                    // The eCPM level string is divided by 100 and truncated, so "1550" gives 15.5
                    // and then 15. A null or unparsable level leaves cpm at 0, and that 0
                    // overwrites adData.cpm.
                    cpm = (int) (Float.parseFloat(baiduAd.getECPMLevel()) / 100);
                } catch (NumberFormatException | NullPointerException e) {
                    // an unparsable eCPM level counts as 0
                }
                adData.cpm = cpm;
            }
        }

        // cpm is assigned before both the report and onSuccess, so each of them sees the final
        // value.
        AdSdkInitializer.reportReturn(param, adData);
        listener.onSuccess(adData);
    }

    @Override
    public void onAdShow() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" show, isBidding: ").append(param.isBidding()).append(", signId: ").append(adData.signId).toString(), param.adCode);
        adData.onShown();
    }

    @Override
    public void onAdSkip(float playScale) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(this.param.adTypeName).append(" onAdSkip, isBidding: "), this.param.isBidding()), this.param.adCode);
        this.adData.onSkipped();
    }

    @Override
    public void onVideoDownloadFailed() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(this.param.adTypeName).append(" onVideoDownloadFailed, isBidding: "), this.param.isBidding()), this.param.adCode);
    }

    @Override
    public void onVideoDownloadSuccess() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(this.param.adTypeName).append(" onVideoDownloadSuccess, isBidding: "), this.param.isBidding()), this.param.adCode);
    }

    @Override
    public void playCompletion() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(this.param.adTypeName).append(" playCompletion, isBidding: "), this.param.isBidding()), this.param.adCode);
        adData.onVideoComplete();
    }
}
