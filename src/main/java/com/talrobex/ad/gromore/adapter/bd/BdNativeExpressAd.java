/*
 * Wraps one Baidu ExpressResponse as a mediation native ad that the network renders itself. The
 * constructor sets the bid price under client bidding, maps the response's style type to an image
 * mode and its action type to an interaction type, and installs listeners that forward the SDK's
 * click, exposure, render and dislike events to the base class's call methods. Under server
 * bidding the price is set instead each time getExpressView is called. render hops to the main
 * thread, and onDestroy drops the response so later render, view and readiness calls do nothing,
 * return null or report not ready.
 */
package com.talrobex.ad.gromore.adapter.bd;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import unnamed.ThreadUtils;

public class BdNativeExpressAd extends MediationCustomNativeAd {
    /**
     * Set only by the constructor and cleared by onDestroy, so every use checks it for null first.
     */
    private ExpressResponse mExpressResponse;

    public BdNativeExpressAd(ExpressResponse expressResponse) {
        // With null input the object keeps no response and sets no price, image mode, listeners or
        // interaction type, and isReadyCondition reports not ready.
        if (expressResponse == null) {
            return;
        }
        mExpressResponse = expressResponse;
        // Client bidding prices the ad at construction from the ECPM string: "12.5" gives 12.5,
        // while null or "abc" makes parsing throw, leaving -1, which the clamp below turns into 0.
        if (isClientBidding()) {
            String ecpm = mExpressResponse.getECPMLevel();
            float ecpmF = -1;
            try {
                ecpmF = Float.parseFloat(ecpm);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            if (ecpmF < 0) {
                ecpmF = 0;
            }
            BdCustomerConfig.logD("feed", "ecpm = ", ecpmF);
            setBiddingPrice(ecpmF);
        }
        setExpressAd(true);
        // Style types 33 and 34 share image mode 2 and 35 and 36 share mode 4; any style type not
        // listed falls back to mode 3.
        switch (expressResponse.getStyleType()) {
            case 33:
            case 34:
                setAdImageMode(2);
                break;
            case 35:
            case 36:
                setAdImageMode(4);
                break;
            case 37:
                setAdImageMode(5);
                break;
            case 41:
                setAdImageMode(15);
                break;
            default:
                setAdImageMode(3);
                break;
        }

        // onAdUnionClick is only logged and not reported, while clicks, exposure and render
        // results reach the mediation layer through the base class.
        mExpressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdUnionClick() {
                BdCustomerConfig.logD("feed", "onAdUnionClick");
            }

            @Override
            public void onAdClick() {
                BdCustomerConfig.logD("feed", "onAdClick");
                callAdClick();
            }

            @Override
            public void onAdExposed() {
                BdCustomerConfig.logD("feed", "onAdExposed");
                callAdShow();
            }

            @Override
            public void onAdRenderFail(View view, String s, int i) {
                BdCustomerConfig.logD("feed", "onAdRenderFail, code = ", i, "message: ", s);
                callRenderFail(view, i, s);
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {
                BdCustomerConfig.logD("feed", "onAdRenderSuccess, " + v + " : " + v1);
                callRenderSuccess(v, v1);
            }
        });

        mExpressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                BdCustomerConfig.logD("feed", "onDislikeWindowShow");
                callDislikeShow();
            }

            @Override
            public void onDislikeItemClick(String s) {
                BdCustomerConfig.logD("feed", "onDislikeItemClick");
                // The selection is reported with index 0 and the SDK's text, then onDestroy
                // releases the response so the ad cannot be rendered or returned again.
                callDislikeSelected(0, s);
                onDestroy();
            }

            @Override
            public void onDislikeWindowClose() {
                BdCustomerConfig.logD("feed", "onDislikeWindowClose");
                callDislikeCancel();
            }
        });
        // Action type 2 maps to interaction type 4, and every other action type maps to 3.
        if (mExpressResponse.getAdActionType() == 2) {
            setInteractionType(4);
        } else {
            setInteractionType(3);
        }
    }

    @Override
    public View getExpressView() {
        if (mExpressResponse != null) {
            // Under server bidding the price is read here rather than in the constructor and is
            // set again on every call, with the same parse and clamp to 0.
            if (isServerBidding()) {
                String ecpm = mExpressResponse.getECPMLevel();
                float ecpmF = -1;
                try {
                    ecpmF = Float.parseFloat(ecpm);
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
                if (ecpmF < 0) {
                    ecpmF = 0;
                }
                BdCustomerConfig.logD("feed", "ecpm = ", ecpmF);
                setBiddingPrice(ecpmF);
            }
            return mExpressResponse.getExpressAdView();
        }
        return null;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The ad is ready only while the response is still held and the SDK reports it available.
        if (mExpressResponse != null && mExpressResponse.isAdAvailable()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BdCustomerConfig.logD("feed", "onDestroy");
        mExpressResponse = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        BdCustomerConfig.logD("feed", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BdCustomerConfig.logD("feed", "onResume");
    }

    @Override
    public boolean hasDislike() {
        // Always true because the constructor installs a dislike listener whenever a response is
        // present.
        return true;
    }

    @Override
    public void render() {
        // The null check sits inside the posted task because onDestroy may clear the response
        // before the task runs.
        ThreadUtils.runOnMainThread(() -> {
            if (mExpressResponse != null) {
                BdCustomerConfig.logD("feed", "render");
                mExpressResponse.render();
            }
        });
    }
}
