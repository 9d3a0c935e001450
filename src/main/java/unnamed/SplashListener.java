package unnamed;

import com.baidu.mobads.sdk.api.SplashAd;

/**
 * Load result of a Baidu splash ad. Show-time events go to BaiduSplashListener, which
 * SplashAdAdapter.show sets.
 */
public class SplashListener implements com.baidu.mobads.sdk.api.SplashInteractionListener {
    public final SplashAdAdapter wrapper;
    public final AdLoader param;
    public final AdLoadListener listener;

    public SplashListener(SplashAdAdapter wrapper, AdLoader param, AdLoadListener listener) {
        this.wrapper = wrapper;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public void onADLoaded() {
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " load suc, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        if (param.isBidding() && wrapper.adObject instanceof SplashAd) {
            try {
                wrapper.cpm = Integer.parseInt(((SplashAd) wrapper.adObject).getECPMLevel()) / 100;
            } catch (NumberFormatException ignored) {
            }
        }
        AdSdkInitializer.reportReturn(param, wrapper);
        listener.onSuccess(wrapper);
    }

    @Override
    public void onAdFailed(String reason) {
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " onAdFailed, id = " + param.id + ", " + reason, param.adCode);
        AdSdkInitializer.reportFail(param, -12345);
        listener.onError(-12345, reason == null ? "" : reason);
    }

    @Override
    public void onAdPresent() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdCacheFailed() {
    }
}
