// Stand-in for the Baidu Mobads ad SDK, not served on Maven Central: one loaded express feed ad.
// render() reports the placeholder view as rendered; it reports exposure when attached to a window and a click when
// tapped. It is no app-download ad and has no template style. ecpm level "0"; bid results are dropped.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class ExpressResponse {
    /** Action type of an ad that opens a page (2 would be an app download). */
    private static final int ACTION_TYPE_LANDING_PAGE = 1;

    private final Context context;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;
    private View adView;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public View getExpressAdView() {
        if (adView == null) {
            adView = PlaceholderAd.newView(context, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdExposed();
                }
            });
        }
        return adView;
    }

    /** Rendered at full width and the placeholder's own height. */
    public void render() {
        PlaceholderAd.post(() -> {
            if (interactionListener != null) {
                interactionListener.onAdRenderSuccess(getExpressAdView(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public int getAdActionType() {
        return ACTION_TYPE_LANDING_PAGE;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public interface ExpressInteractionListener {
        void onAdUnionClick();

        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
