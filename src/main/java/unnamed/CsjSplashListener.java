package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Show, click and close of a CSJ or GroMore splash ad on screen.
 */
public class CsjSplashListener implements CSJSplashAd.SplashAdListener {
    public final SplashAdAdapter adapter;
    public final String source;
    public final boolean isGroMore;
    public final CSJSplashAd splashAd;

    public CsjSplashListener(SplashAdAdapter adapter, String source, boolean isGroMore, CSJSplashAd splashAd) {
        this.adapter = adapter;
        this.source = source;
        this.isGroMore = isGroMore;
        this.splashAd = splashAd;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        Logger2.log("ad_log", source + " splash show, " + adapter);
        adapter.onShown();
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        Logger2.log("ad_log", source + " splash clicked, " + adapter);
        adapter.onClicked();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        Logger2.log("ad_log", source + " splash close, type " + closeType);
        adapter.onClosed();
    }
}
