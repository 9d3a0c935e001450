/*
 * Relays events from the rewarded-video SDK listener to the app's ad object and load listener.
 * Each callback first logs an event tagged with the load's ad code, then calls the matching adData
 * method for click, close, show, reward or video completion. On a successful load it may record
 * the bid price, then gathers ad info, reports the return and hands adData to the listener. On a
 * load error it reports the failure and passes a code and a non-null message to the listener. The
 * expose and video-cached callbacks do nothing.
 */
package unnamed;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public final class GdtRewardVideoListener implements RewardVideoADListener {
    public final BaseActivityAd adData;
    public final AdLoadListener listener;
    public final AdLoader param;

    public GdtRewardVideoListener(BaseActivityAd adData, AdLoadListener listener, AdLoader param) {
        this.adData = adData;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void onADClick() {
        // Each log line starts with gdt and the ad type name, adds the event text, and ends with
        // the bidding flag.
        final StringBuilder builder = StringUtils2.newStringBuilder("gdt ");
        builder.append(this.param.adTypeName);
        builder.append(" clicked, isBidding: ");
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(builder, this.param.isBidding()), this.param.adCode);
        this.adData.onClicked();
    }

    @Override
    public void onADClose() {
        final StringBuilder builder = StringUtils2.newStringBuilder("gdt ");
        builder.append(this.param.adTypeName);
        builder.append(" close, isBidding: ");
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(builder, this.param.isBidding()), this.param.adCode);
        this.adData.onClosed();
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADLoad() {
        final StringBuilder builder = StringUtils2.newStringBuilder("gdt ");
        builder.append(this.param.adTypeName);
        builder.append(" load suc, id: ");
        builder.append(this.param.id);
        builder.append(", isBidding: ");
        builder.append(this.param.isBidding());
        builder.append(", signId: ");
        builder.append(this.adData.signId);
        // The success line also carries the load id and adData's signId, so it can be matched with
        // the show and reward lines.
        GeneralAdUtilsKt.logAdEvent(builder.toString(), this.param.adCode);

        // The price is read only for bidding loads. If adData.adObject is not a RewardVideoAD, ecpm
        // stays unchanged.
        if (this.param.isBidding()) {
            final Object ad = this.adData.adObject;

            final RewardVideoAD rewardVideoAD;
            if (ad instanceof RewardVideoAD) {
                rewardVideoAD = (RewardVideoAD) ad;
            } else {
                rewardVideoAD = null;
            }

            if (rewardVideoAD != null) {
                final StringBuilder cpmBuilder = StringUtils2.newStringBuilder("gdt ");
                cpmBuilder.append(this.param.adTypeName);
                cpmBuilder.append(" cpm: ");
                cpmBuilder.append(rewardVideoAD.getECPM());
                GeneralAdUtilsKt.logAdEvent(cpmBuilder.toString(), this.param.adCode);
                // getECPM is read twice, once for the log and once here, and divided by 100. As
                // integers, 1234 gives 12.
                this.adData.cpm = rewardVideoAD.getECPM() / 100;
            }
        }

        // cpm is already set when adData is gathered, reported and passed to onSuccess.
        GatherAdInfo.INSTANCE.gatherAdInfo(this.adData);

        AdSdkInitializer.reportReturn(this.param, this.adData);
        // The listener is called last, after both the gathering and the return report.
        this.listener.onSuccess(this.adData);
    }

    @Override
    public void onADShow() {
        final StringBuilder builder = StringUtils2.newStringBuilder("gdt ");
        builder.append(this.param.adTypeName);
        builder.append(" show, isBidding: ");
        builder.append(this.param.isBidding());
        builder.append(", signId: ");
        builder.append(this.adData.signId);
        GeneralAdUtilsKt.logAdEvent(builder.toString(), this.param.adCode);
        this.adData.onShown();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onError(AdError error) {
        final StringBuilder builder = StringUtils2.newStringBuilder("gdt ");
        builder.append(this.param.adTypeName);
        builder.append(" load error, id = ");
        builder.append(this.param.id);
        builder.append(", errorCode: ");
        Integer errorCode;
        // A null error logs both the code and the message as the text null.
        if (error != null) {
            errorCode = error.getErrorCode();
        } else {
            errorCode = null;
        }

        builder.append(errorCode);
        builder.append(", errorMsg: ");
        String errorMsg = null;
        if (error != null) {
            errorMsg = error.getErrorMsg();
        }
        builder.append(errorMsg);
        builder.append(", isBidding: ");
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(builder, this.param.isBidding()), this.param.adCode);

        int code = -12345;
        // With a null error, both the failure report and the listener get -12345. An error with
        // code 100 and a null message leads to onError(100, "").
        AdSdkInitializer.reportFail(this.param, error != null ? error.getErrorCode() : -12345);
        AdLoadListener listener = this.listener;
        if (error != null) {
            code = error.getErrorCode();
        }

        String message = null;
        if (error != null) {
            message = error.getErrorMsg();
        }

        // The listener always gets a non-null message.
        if (message == null) {
            message = "";
        }

        listener.onError(code, message);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        final StringBuilder builder = StringUtils2.newStringBuilder("gdt ");
        builder.append(this.param.adTypeName);
        builder.append(" reward, isBidding: ");
        builder.append(this.param.isBidding());
        builder.append(", signId: ");
        builder.append(this.adData.signId);
        final String message = builder.toString();

        GeneralAdUtilsKt.logAdEvent(message, this.param.adCode);
        // The reward map is not read; only the event is forwarded.
        this.adData.onRewarded();
    }

    @Override
    public void onVideoComplete() {
        final StringBuilder builder = StringUtils2.newStringBuilder("gdt ");
        builder.append(this.param.adTypeName);
        builder.append(" video complete, isBidding: ");
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(builder, this.param.isBidding()), this.param.adCode);
        final AdData ad = this.adData;
        ad.onVideoComplete();
    }
}
