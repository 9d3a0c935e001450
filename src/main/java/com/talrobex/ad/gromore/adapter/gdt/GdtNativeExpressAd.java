package com.talrobex.ad.gromore.adapter.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One GDT express feed ad handed to GroMore: its view is the express view; GdtCustomerNative
 * reports render, show and click for it.
 */
public class GdtNativeExpressAd extends MediationCustomNativeAd {
    public final NativeExpressADView adView;
    public final AdSlot adSlot;

    public GdtNativeExpressAd(NativeExpressADView adView, AdSlot adSlot) {
        this.adView = adView;
        this.adSlot = adSlot;
        setExpressAd(true);
    }

    @Override
    public View getExpressView() {
        return adView;
    }

    @Override
    public void render() {
        adView.render();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void onDestroy() {
        adView.destroy();
    }
}
