package unnamed;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Forwards GDT splash callbacks to adData and the load listener, and logs each event under
 * param.logTag.
 */
public final class GdtSplashAdListener implements SplashADListener {

    public final SplashAd2 adData;

    public final AdLoadListener listener;

    public final LoadAdParam param;

    public GdtSplashAdListener(SplashAd2 adData, AdLoadListener listener, LoadAdParam param) {
        oh1.e(adData, "adData");
        oh1.e(listener, "listener");
        oh1.e(param, "param");
        this.adData = adData;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void onADClicked() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("gdt ")
                .append(param.adType).append(" clicked, isBidding: "), param.isBidding()), param.logTag);
        adData.onClicked();
    }

    @Override
    public void onADDismissed() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("gdt ")
                .append(param.adType).append(" skip, isBidding: "), param.isBidding()), param.logTag);
        // A dismissal is reported to the interaction listener as a skip.
        adData.interactionListener.onSkip(adData);
    }

    @Override
    public void onADExposure() {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("gdt ")
                .append(param.adType).append(" show, isBidding: ")
                .append(param.isBidding()).append(", signId: ")
                .append(adData.signId)
                .toString(), param.logTag);
        adData.onExposed();
    }

    /**
     * Present and tick events are ignored.
     */
    @Override
    public void onADPresent() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("gdt ")
                .append(param.adType).append(" load suc, id = ")
                .append(param.adId).append(", isBidding: ")
                .append(param.isBidding()).append(", signId: ")
                .append(adData.signId)
                .toString(), param.logTag);

        // eCPM is read only for bidding loads, and only when the wrapped ad is a SplashAD;
        // otherwise ecpm is left as it was.
        if (param.isBidding()) {
            Object innerAd = adData.ad;
            SplashAD gdtSplash = (innerAd instanceof SplashAD) ? (SplashAD) innerAd : null;
            if (gdtSplash != null) {
                GeneralAdUtilsKt.logAdEvent(StringUtils2.newStringBuilder("gdt ")
                        .append(param.adType).append(" cpm: ")
                        .append(gdtSplash.getECPM())
                        .toString(), param.logTag);
                // Integer division truncates, so an eCPM of 1250 is stored as 12.
                adData.ecpm = gdtSplash.getECPM() / 100;
            }
        }

        // The listener is notified last, after ecpm, the countdown and the gathered info and
        // report are updated.
        adData.onCountdown(expireTimestamp);
        GatherAdInfo.INSTANCE.gatherAdInfo(adData);
        AdSdkInitializer.reportReturn(param, adData);
        listener.onAdLoaded(adData);
    }

    @Override
    public void onNoAD(AdError adError) {
        GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(StringUtils2.newStringBuilder("gdt ")
                .append(param.adType).append(" load error, id = ")
                .append(param.adId).append(", errorCode: ")
                .append(adError != null ? adError.getErrorCode() : null)
                .append(", errorMsg: ")
                .append(adError != null ? adError.getErrorMsg() : null)
                .append(", isBidding: "), param.isBidding()), param.logTag);
        // A null error is reported as code -12345, both here and to the listener. A null message
        // is passed on as an empty string.
        AdSdkInitializer.reportFail(param, adError != null ? adError.getErrorCode() : -12345);
        String errorMsg = adError != null ? adError.getErrorMsg() : null;
        listener.onAdError(adError != null ? adError.getErrorCode() : -12345, errorMsg == null ? "" : errorMsg);
    }
}
