package com.talrobex.ad.gromore.adapter.ks;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;

/**
 * One KS feed ad handed to GroMore: render builds the SDK's feed view and reports it; show,
 * click and dislike go back to GroMore.
 */
public class KsNativeExpressAd extends MediationCustomNativeAd {
    public final KsFeedAd feedAd;
    public final Context context;
    public final AdSlot adSlot;
    private View feedView;

    public KsNativeExpressAd(KsFeedAd feedAd, Context context, AdSlot adSlot) {
        this.feedAd = feedAd;
        this.context = context;
        this.adSlot = adSlot;
        setExpressAd(true);
    }

    @Override
    public View getExpressView() {
        return feedView;
    }

    @Override
    public void render() {
        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                callAdClick();
            }

            @Override
            public void onAdShow() {
                callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                callDislikeShow();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
        feedView = feedAd.getFeedView(context);
        if (feedView == null) {
            callRenderFail(null, 40003, "render fail");
        } else {
            callRenderSuccess(-1, -2);
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}
