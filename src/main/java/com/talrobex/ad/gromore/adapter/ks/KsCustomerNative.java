package com.talrobex.ad.gromore.adapter.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import unnamed.KsNativeLoadTask;
import unnamed.ThreadUtils;

/**
 * Feed loader. The background task gets the context and slot so that each returned ad can be
 * wrapped for rendering.
 */
public class KsCustomerNative extends MediationCustomNativeLoader {

  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  @Override
  public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
    ThreadUtils.execute(new KsNativeLoadTask(this, mediationCustomServiceConfig, context, adSlot));
  }

}
