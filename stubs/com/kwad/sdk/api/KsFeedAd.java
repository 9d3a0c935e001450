// Stand-in for the Kuaishou (KS) ad SDK, not served on Maven Central: a loaded feed ad.
// Its view is the placeholder; it reports a show when attached to a window and a click when tapped. ecpm is 0; the
// bid price is dropped.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

public class KsFeedAd {
    private AdInteractionListener interactionListener;
    private View feedView;

    KsFeedAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = PlaceholderAd.newView(context, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            }, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            });
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
