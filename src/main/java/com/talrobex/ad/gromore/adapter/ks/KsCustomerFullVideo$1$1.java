package com.talrobex.ad.gromore.adapter.ks;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Forwards Ks play events to the owning loader's mediation callbacks. Play start is reported as
 * the ad show, and page dismiss as closed.
 */
public class KsCustomerFullVideo$1$1 implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

  public final KsCustomerFullVideo$1 loadListener;

  public KsCustomerFullVideo$1$1(KsCustomerFullVideo$1 loadListener) {
    this.loadListener = loadListener;
  }


  @Override
  public void onAdClicked() {
    KsCustomerConfig.logD("full_screen_video_ad", "onAdClicked");
    loadListener.fullVideo.callFullVideoAdClick();
  }

  @Override
  public void onPageDismiss() {
    KsCustomerConfig.logD("full_screen_video_ad", "onPageDismiss");
    loadListener.fullVideo.callFullVideoAdClosed();
  }

  @Override
  public void onSkippedVideo() {
    KsCustomerConfig.logD("full_screen_video_ad", "onSkippedVideo");
    loadListener.fullVideo.callFullVideoSkippedVideo();
  }

  @Override
  public void onVideoPlayEnd() {
    KsCustomerConfig.logD("full_screen_video_ad", "onVideoPlayEnd");
    loadListener.fullVideo.callFullVideoComplete();
  }

  @Override
  public void onVideoPlayError(int i, int i1) {
    KsCustomerConfig.logD("full_screen_video_ad", "onVideoPlayError");
    loadListener.fullVideo.callFullVideoError();
  }

  @Override
  public void onVideoPlayStart() {
    KsCustomerConfig.logD("full_screen_video_ad", "onVideoPlayStart");
    loadListener.fullVideo.callFullVideoAdShow();
  }
}
