package unnamed;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * Bridges GDT interstitial callbacks (half and full screen) to adData and the load listener, and
 * logs them under param.adCode, as GdtRewardVideoListener does for reward videos.
 */
public final class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final InterstitialAdWrapper adData;
    public final AdLoadListener listener;
    public final AdLoader param;

    public GdtInterstitialListener(InterstitialAdWrapper adData, AdLoadListener listener, AdLoader param) {
        this.adData = adData;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void onADReceive() {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " load suc, id: " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        // The price is read only for bidding loads: the SDK value divided by 100.
        if (param.isBidding() && adData.adObject instanceof UnifiedInterstitialAD) {
            adData.cpm = ((UnifiedInterstitialAD) adData.adObject).getECPM() / 100;
        }
        GatherAdInfo.INSTANCE.gatherAdInfo(adData);
        AdSdkInitializer.reportReturn(param, adData);
        listener.onSuccess(adData);
    }

    @Override
    public void onNoAD(AdError error) {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " load error, id = " + param.id + ", errorCode = " + error.getErrorCode() + ", errorMsg: " + error.getErrorMsg(), param.adCode);
        AdSdkInitializer.reportFail(param, error.getErrorCode());
        listener.onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADExposure() {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " show, isBidding: " + param.isBidding(), param.adCode);
        adData.onShown();
    }

    @Override
    public void onADClicked() {
        adData.onClicked();
    }

    @Override
    public void onADClosed() {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " close, isBidding: " + param.isBidding(), param.adCode);
        adData.onClosed();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }
}
