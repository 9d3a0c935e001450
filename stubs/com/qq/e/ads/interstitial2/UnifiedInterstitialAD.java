// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: an interstitial (half or full
// screen). loadAD()/loadFullScreenAD() report onADReceive, onVideoCached and onRenderSuccess or, without a slot id,
// onNoAD; show(Activity)/showFullScreenAD(Activity) play nothing and report onADOpened, onADExposure and
// onADClosed, in that order. ecpm is 0; bid results are dropped.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!PlaceholderAd.hasSlot(posId)) {
            PlaceholderAd.post(() -> listener.onNoAD(new AdError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG)));
            return;
        }
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADReceive();
        }, listener::onVideoCached, listener::onRenderSuccess);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        PlaceholderAd.post(listener::onADOpened, listener::onADExposure, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public int getECPM() {
        return 0;
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
