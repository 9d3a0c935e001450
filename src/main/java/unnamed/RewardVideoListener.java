/*
 * Receives Baidu reward video callbacks for one load request and turns them into app events. Every
 * callback logs a line tagged with the request's ad code. Show, click, close, skip and reward go
 * to the BaseActivityAd, completion goes to its listener, and load results go to reporting and the
 * AdLoadListener. On load, bidding ads take their cpm from the SDK before success is reported.
 */
package unnamed;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public final class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    public final BaseActivityAd adData;
    public final AdLoader param;
    public final AdLoadListener loadListener;

    public RewardVideoListener(BaseActivityAd adData, AdLoader param, AdLoadListener loadListener) {
        this.adData = adData;
        this.param = param;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" show, isBidding: "), param.isBidding()), param.adCode);
        adData.onShown();
    }

    @Override
    public void onAdClick() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" clicked, isBidding: "), param.isBidding()), param.adCode);
        adData.onClicked();
    }

    @Override
    public void onAdClose(float v) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" close, isBidding: "), param.isBidding()), param.adCode);
        adData.onClosed();
    }

    @Override
    public void onAdFailed(String s) {
        StringBuilder builder = StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" onAdFailed, id = ").append(param.id).append(", isBidding: ").append(param.isBidding()).append(", ").append(s);
        GeneralAdUtilsKt.logAdEvent(builder.toString(), param.adCode);
        // Failures use the fixed code -12345 for both the fail event and the load listener; a null
        // message reaches the listener as an empty string.
        int code = -12345;
        AdSdkInitializer.reportFail(param, code);
        loadListener.onError(code, s == null ? "" : s);
    }

    @Override
    public void playCompletion() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" playCompletion, isBidding: "), param.isBidding()), param.adCode);
        // Completion goes straight to the ad's listener, not through a handler method on the ad.
        adData.listener.onVideoComplete(adData);
    }

    @Override
    public void onAdSkip(float v) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" onAdSkip, isBidding: "), param.isBidding()), param.adCode);
        adData.onSkipped();
    }

    @Override
    public void onVideoDownloadSuccess() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" onVideoDownloadSuccess, isBidding: "), param.isBidding()), param.adCode);
    }

    @Override
    public void onVideoDownloadFailed() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" onVideoDownloadFailed, isBidding: "), param.isBidding()), param.adCode);
    }

    @Override
    public void onAdLoaded() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" onAdLoaded, id = ").append(param.id).append(", isBidding: ").append(param.isBidding()).append(", signId: ").append(adData.signId).toString(), param.adCode);
        // Only bidding loads read the cpm; non-bidding ads keep whatever cpm they already had.
        if (param.isBidding()) {
            Object object = adData.adObject;
            RewardVideoAd rewardVideoAd = null;

            // adObject is used only if it is a Baidu RewardVideoAd; otherwise no cpm is read.
            if (object instanceof com.baidu.mobads.sdk.api.RewardVideoAd) {
                rewardVideoAd = (com.baidu.mobads.sdk.api.RewardVideoAd) object;
            }

            if (rewardVideoAd != null) {
                GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" cpm = ").append(rewardVideoAd.getECPMLevel()).toString(), param.adCode);
                // cpm is reset to 0 before parsing, so a null or non-numeric eCPM level leaves it
                // at 0. Example: a level of 1550 parses to 1550.0, divided by 100 gives 15.5, and
                // the cast truncates it to 15.
                adData.cpm = 0;
                try {
                    //更新广告ecpm
                    float value = Float.parseFloat(rewardVideoAd.getECPMLevel());
                    adData.cpm = (int) (value / 100);
                } catch (NumberFormatException | NullPointerException e) {
                }
            }
        }
        // Reporting runs before the listener hears of success, so reportReturn sees the updated
        // cpm.
        AdSdkInitializer.reportReturn(param, adData);
        loadListener.onSuccess(adData);
    }

    @Override
    public void onRewardVerify(boolean b) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("bd ").append(param.adTypeName).append(" onRewardVerify, isBidding: ").append(param.isBidding()).append(", signId: ").append(adData.signId).toString(), param.adCode);
        adData.onRewarded();
    }
}
