// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: a loaded express (template) ad.
// render() hands the placeholder view to onRenderSuccess; it reports a show when attached to a window and a click
// when tapped.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;
    private View expressView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void render() {
        if (expressView == null) {
            expressView = PlaceholderAd.newView(context, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(expressView, getInteractionType());
                }
            }, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow(expressView, getInteractionType());
                }
            });
        }
        PlaceholderAd.post(() -> {
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(expressView, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** The placeholder holds nothing to release. */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
