// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: a loaded feed ad rendered by GroMore.
// render() reports the placeholder view as rendered; it reports a show when attached to a window and a click when
// tapped.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class TTFeedAd extends TTNativeAd {
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View adView;

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getAdView() {
        if (adView == null) {
            adView = PlaceholderAd.newView(context, () -> {
                if (renderListener != null) {
                    renderListener.onAdClick();
                }
            }, () -> {
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
            });
        }
        return adView;
    }

    public void render() {
        PlaceholderAd.post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(getAdView(), slot.expressWidth, slot.expressHeight, true);
            }
        });
    }

    public void destroy() {
        renderListener = null;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }
}
