/*
 * Adapts GDT splash SDK callbacks to the app's own ad model: each event is logged with the ad
 * type, bidding flag and ad code, then forwarded to the SplashAd2 wrapper or to the load listener.
 * A successful load fills in the bidding price and expiry on the wrapper, gathers and reports it,
 * and only then notifies the listener. A failed load reports the error code before passing it on.
 * Present and tick events are ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class GdtSplashAdListener implements SplashADListener {

    public final SplashAd2 adData;

    public final AdLoadListener listener;

    public final AdLoader param;

    public GdtSplashAdListener(SplashAd2 adData, AdLoadListener listener, AdLoader param) {
        Intrinsics.checkNotNullParameter(adData, "adData");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(param, "param");
        this.adData = adData;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void onADClicked() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("gdt ")
                .append(param.adTypeName).append(" clicked, isBidding: "), param.isBidding()), param.adCode);
        adData.onClicked();
    }

    @Override
    public void onADDismissed() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("gdt ")
                .append(param.adTypeName).append(" skip, isBidding: "), param.isBidding()), param.adCode);
        // A dismissal is treated as a skip and goes to the wrapper's own listener, not to the load
        // listener.
        adData.listener.onAdSkipped(adData);
    }

    @Override
    public void onADExposure() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("gdt ")
                .append(param.adTypeName).append(" show, isBidding: ")
                .append(param.isBidding()).append(", signId: ")
                .append(adData.signId)
                .toString(), param.adCode);
        adData.onShown();
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("gdt ")
                .append(param.adTypeName).append(" load suc, id = ")
                .append(param.id).append(", isBidding: ")
                .append(param.isBidding()).append(", signId: ")
                .append(adData.signId)
                .toString(), param.adCode);

        // Only bidding ads read the price; non-bidding ads leave cpm as it was.
        if (param.isBidding()) {
            Object innerAd = adData.adObject;
            SplashAD gdtSplash = (innerAd instanceof SplashAD) ? (SplashAD) innerAd : null;
            if (gdtSplash != null) {
                GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("gdt ")
                        .append(param.adTypeName).append(" cpm: ")
                        .append(gdtSplash.getECPM())
                        .toString(), param.adCode);
                // The SDK eCPM is divided by 100 before it is stored, so an eCPM of 1500 gives a
                // cpm of 15.
                adData.cpm = gdtSplash.getECPM() / 100;
            }
        }

        // The wrapper receives the expiry timestamp and is gathered and reported before onSuccess,
        // so the listener gets it with cpm already filled in.
        adData.onCountdown(expireTimestamp);
        GatherAdInfo.INSTANCE.gatherAdInfo(adData);
        AdSdkInitializer.reportReturn(param, adData);
        listener.onSuccess(adData);
    }

    @Override
    public void onNoAD(AdError adError) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("gdt ")
                .append(param.adTypeName).append(" load error, id = ")
                .append(param.id).append(", errorCode: ")
                .append(adError != null ? adError.getErrorCode() : null)
                .append(", errorMsg: ")
                .append(adError != null ? adError.getErrorMsg() : null)
                .append(", isBidding: "), param.isBidding()), param.adCode);
        // A null AdError is reported with code -12345, and the listener then gets that code with
        // an empty message. A null SDK message also becomes an empty string, because the message
        // parameter is non-null.
        AdSdkInitializer.reportFail(param, adError != null ? adError.getErrorCode() : -12345);
        String errorMsg = adError != null ? adError.getErrorMsg() : null;
        listener.onError(adError != null ? adError.getErrorCode() : -12345, errorMsg == null ? "" : errorMsg);
    }
}
