package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Show, click and end of a KS splash ad on screen.
 */
public class KsSplashListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdAdapter adapter;
    public final KsSplashScreenAd splashAd;

    public KsSplashListener(SplashAdAdapter adapter, KsSplashScreenAd splashAd) {
        this.adapter = adapter;
        this.splashAd = splashAd;
    }

    @Override
    public void onAdClicked() {
        adapter.onClicked();
    }

    @Override
    public void onAdShowStart() {
        adapter.onShown();
    }

    @Override
    public void onAdShowEnd() {
        adapter.onClosed();
    }
}
