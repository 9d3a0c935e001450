// Stand-in for the GDT (Tencent Youlianghui) ad SDK, not served on Maven Central: a splash ad.
// fetchAdOnly() reports onADLoaded (expiry on the elapsedRealtime clock) or, without a slot id, onNoAD; showAd()
// puts the placeholder in the container and reports onADPresent, onADExposure and onADDismissed, in that order. ecpm
// is 0; bid results are dropped.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD implements IBidding {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** token: the server-bidding payload; the stand-in has no use for it. */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        if (!PlaceholderAd.hasSlot(posId)) {
            PlaceholderAd.post(() -> listener.onNoAD(new AdError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG)));
            return;
        }
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + PlaceholderAd.VALID_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        container.addView(PlaceholderAd.newView(context, listener::onADClicked, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PlaceholderAd.post(listener::onADPresent, listener::onADExposure, listener::onADDismissed);
    }

    public boolean isValid() {
        return loaded;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidECPM(int price) {
    }

    @Override
    public void sendWinNotification(Map<String, Object> info) {
    }

    @Override
    public void sendLossNotification(Map<String, Object> info) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
