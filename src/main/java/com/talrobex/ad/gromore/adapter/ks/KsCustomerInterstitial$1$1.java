package com.talrobex.ad.gromore.adapter.ks;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * Maps Ks interstitial events to mediation callbacks. Only click, close and show are forwarded;
 * the page, skip and video events are only logged.
 */
public class KsCustomerInterstitial$1$1 implements KsInterstitialAd.AdInteractionListener {

  public final KsCustomerInterstitial$1 loadListener;

  public KsCustomerInterstitial$1$1(KsCustomerInterstitial$1 loadListener) {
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

  /**
   * Close is reported by onAdClosed alone, not by this event.
   */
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
