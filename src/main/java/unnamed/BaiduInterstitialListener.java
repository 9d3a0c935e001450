package unnamed;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

/**
 * Load and show events of a Baidu interstitial ad.
 */
public class BaiduInterstitialListener implements ExpressInterstitialListener {
    public final InterstitialAdWrapper wrapper;
    public final AdLoader param;
    public final AdLoadListener listener;
    private boolean answered;

    public BaiduInterstitialListener(InterstitialAdWrapper wrapper, AdLoader param, AdLoadListener listener) {
        this.wrapper = wrapper;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public void onADLoaded() {
        if (answered) {
            return;
        }
        answered = true;
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " load suc, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        if (param.isBidding() && wrapper.adObject instanceof ExpressInterstitialAd) {
            try {
                wrapper.cpm = Integer.parseInt(((ExpressInterstitialAd) wrapper.adObject).getECPMLevel()) / 100;
            } catch (NumberFormatException ignored) {
            }
        }
        AdSdkInitializer.reportReturn(param, wrapper);
        listener.onSuccess(wrapper);
    }

    @Override
    public void onNoAd(int code, String message) {
        fail(code, message);
    }

    @Override
    public void onADExposed() {
        wrapper.onShown();
    }

    @Override
    public void onADExposureFailed() {
        if (wrapper.listener != null) {
            wrapper.listener.onAdFailed(wrapper, -1, "exposure failed");
        }
    }

    @Override
    public void onAdClick() {
        wrapper.onClicked();
    }

    @Override
    public void onAdClose() {
        wrapper.onClosed();
    }

    @Override
    public void onAdFailed(int code, String message) {
        fail(code, message);
    }

    private void fail(int code, String message) {
        if (answered) {
            return;
        }
        answered = true;
        AdSdkInitializer.reportFail(param, code);
        listener.onError(code, message == null ? "" : message);
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdCacheFailed() {
    }
}
