// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: a loaded splash ad.
// Taking its view shows it: show, then close as when its count-down ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class CSJSplashAd {
    /** Close type passed to onSplashAdClose when the count-down has run out. */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final Context context;
    private final MediationBaseManager mediationManager;
    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;
    private View splashView;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.mediationManager = new MediationBaseManager(slot.codeId);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = PlaceholderAd.newView(context, () -> {
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdClick(this);
                }
            }, null);
            PlaceholderAd.post(() -> {
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdShow(this);
                }
            }, () -> {
                if (splashAdListener != null) {
                    splashAdListener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
                }
            });
        }
        return splashView;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
