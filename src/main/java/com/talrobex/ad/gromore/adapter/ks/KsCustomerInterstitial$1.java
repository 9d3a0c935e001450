package com.talrobex.ad.gromore.adapter.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import unnamed.AppUtils2;

/**
 * Load listener for one interstitial request. onRequestResult is ignored.
 */
public class KsCustomerInterstitial$1 implements KsLoadManager.InterstitialAdListener {

  public final KsCustomerInterstitial interstitial;

  public KsCustomerInterstitial$1(KsCustomerInterstitial interstitial) {
    this.interstitial = interstitial;
  }

  @Override
  public void onError(int i, String s) {
    KsCustomerConfig.logD("interstitial", "load error, code = ", i, "message: ", s);
    interstitial.callLoadFail(i, s);
  }

  @Override
  public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
    // A null or empty list fails the load with local code 40000. Otherwise only the first ad is
    // kept.
    if (AppUtils2.isEmpty(list)) {
      KsCustomerConfig.logD("interstitial", "load error, code = 40000, message: list is null");
      interstitial.callLoadFail(40000, "list is null");
      return;
    }
    interstitial.mKsInterstitialAd = list.get(0);
    KsCustomerConfig.logD("interstitial", "load suc");
    if (interstitial.isBidding()) {
      int ecpm = interstitial.mKsInterstitialAd.getECPM();
      // A negative eCPM becomes 0, so the bid price is never below zero.
      ecpm = ecpm < 0 ? 0 : ecpm;
      KsCustomerConfig.logD("interstitial", "ecpm = ", ecpm);
      interstitial.callLoadSuccess(ecpm);
    } else {
      interstitial.callLoadSuccess();
    }
    // The listener is attached after success is reported, so earlier events are not forwarded.
    KsInterstitialAd mKsInterstitialAd = interstitial.mKsInterstitialAd;
    mKsInterstitialAd.setAdInteractionListener(new KsCustomerInterstitial$1$1(this));

  }

  @Override
  public void onRequestResult(int i) {

  }
}
