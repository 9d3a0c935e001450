/*
 * Adapts a Ks interstitial ad to the GroMore custom interstitial loader, along the same path as
 * the full-video adapter. load hands a KsInterstitialLoadTask to ThreadUtils, and
 * InterstitialLoadListener stores the first returned ad in the shared volatile field and reports
 * success or failure. InterstitialInteractionListener then forwards click, show and close events.
 * showAd reads the field and onDestroy clears it, while readiness is not checked against the ad.
 */
package com.talrobex.ad.gromore.adapter.ks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.KsInterstitialLoadTask;
import unnamed.ThreadUtils;

public class KsCustomerInterstitial extends MediationCustomInterstitialLoader {

  /**
   * Set by the load listener, read by showAd on the main thread and cleared by onDestroy; volatile
   * keeps those writes visible across threads.
   */
  volatile KsInterstitialAd mKsInterstitialAd;

  /**
   * Bidding type 1 selects the priced success call in the load listener.
   */
  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  @Override
  public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
    ThreadUtils.execute(new KsInterstitialLoadTask(this, mediationCustomServiceConfig));

  }

  @Override
  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    // Readiness is fixed at ready without looking at the stored ad; showAd does nothing while the
    // field is null.
    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    KsCustomerConfig.logD("interstitial", "onDestroy");
    // Clearing runs through ThreadUtils.execute; once it has run, showAd has nothing to show.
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
    // Showing is posted to the main thread and skipped silently if no ad is held.
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if (mKsInterstitialAd != null) {
          mKsInterstitialAd.showInterstitialAd(activity, null);
        }
      }
    });

  }


  public static class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

    public final KsCustomerInterstitial interstitial;

    public InterstitialLoadListener(KsCustomerInterstitial interstitial) {
      this.interstitial = interstitial;
    }

    @Override
    public void onError(int i, String s) {
      KsCustomerConfig.logD("interstitial", "load error, code = ", i, "message: ", s);
      interstitial.callLoadFail(i, s);
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
      // Null or empty lists fail with 40000 before the field is touched; otherwise only the first
      // ad is kept.
      if (AppUtils2.isEmpty(list)) {
        KsCustomerConfig.logD("interstitial", "load error, code = 40000, message: list is null");
        interstitial.callLoadFail(40000, "list is null");
        return;
      }
      interstitial.mKsInterstitialAd = list.get(0);
      KsCustomerConfig.logD("interstitial", "load suc");
      if (interstitial.isBidding()) {
        int ecpm = interstitial.mKsInterstitialAd.getECPM();
        // Clamped at zero: an eCPM of -20 is reported as 0, while 80 stays 80.
        ecpm = ecpm < 0 ? 0 : ecpm;
        KsCustomerConfig.logD("interstitial", "ecpm = ", ecpm);
        interstitial.callLoadSuccess(ecpm);
      } else {
        interstitial.callLoadSuccess();
      }
      // Attached after success is reported, so events reach the adapter through this listener's
      // interstitial reference.
      interstitial.mKsInterstitialAd.setAdInteractionListener(new InterstitialInteractionListener(this));

    }

    @Override
    public void onRequestResult(int i) {

    }
  }

  /**
   * Only click, close and show reach the mediation layer; dismiss, skip and video playback events
   * are only logged.
   */
  public static class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {

    public final InterstitialLoadListener loadListener;

    public InterstitialInteractionListener(InterstitialLoadListener loadListener) {
      this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
      KsCustomerConfig.logD("interstitial", "onAdClicked");
      loadListener.interstitial.callInterstitialAdClick();
    }

    @Override
    public void onAdClosed() {
      KsCustomerConfig.logD("interstitial", "onAdClosed");
      loadListener.interstitial.callInterstitialClosed();
    }

    @Override
    public void onAdShow() {
      KsCustomerConfig.logD("interstitial", "onAdShow");
      loadListener.interstitial.callInterstitialShow();
    }

    @Override
    public void onPageDismiss() {
      KsCustomerConfig.logD("interstitial", "onPageDismiss");
    }

    @Override
    public void onSkippedAd() {
      KsCustomerConfig.logD("interstitial", "onSkippedAd");
    }

    @Override
    public void onVideoPlayEnd() {
      KsCustomerConfig.logD("interstitial", "onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
      KsCustomerConfig.logD("interstitial", "onVideoPlayError");
    }

    @Override
    public void onVideoPlayStart() {
      KsCustomerConfig.logD("interstitial", "onVideoPlayStart");
    }


  }
}
