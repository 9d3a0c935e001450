package com.talrobex.ad.gromore.adapter.ks;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsInterstitialAd;

import unnamed.KsInterstitialLoadTask;
import unnamed.ThreadUtils;

/**
 * Interstitial loader. The ad field is volatile because the load callback writes it off the main
 * thread and showAd reads it on the main thread.
 */
public class KsCustomerInterstitial extends MediationCustomInterstitialLoader {

  volatile KsInterstitialAd mKsInterstitialAd;

  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  @Override
  public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
    ThreadUtils.execute(new KsInterstitialLoadTask(this, mediationCustomServiceConfig));

  }

  /**
   * Reports ready whatever the load state is. showAd then does nothing if no ad is held.
   */
  @Override
  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    KsCustomerConfig.logD("interstitial", "onDestroy");
    // The reference is cleared on a worker thread, so a show already posted may still find the ad.
    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        if (mKsInterstitialAd != null) {
          mKsInterstitialAd = null;
        }
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    KsCustomerConfig.logD("interstitial", "onPause");
  }

  @Override
  public void onResume() {
    super.onResume();
    KsCustomerConfig.logD("interstitial", "onResume");
  }

  @Override
  public void showAd(Activity activity) {
    KsCustomerConfig.logD("interstitial", "自定义showAd");
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if (mKsInterstitialAd != null) {
          mKsInterstitialAd.showInterstitialAd(activity, null);
        }
      }
    });

  }


}
