package com.talrobex.ad.gromore.adapter.ks;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Maps Ks reward video events to mediation callbacks. Skip-to-end is reported as a skipped video.
 */
public class KsCustomerReward$1$1 implements KsRewardVideoAd.RewardAdInteractionListener {

  public final KsCustomerReward$1 loadListener;

  public KsCustomerReward$1$1(KsCustomerReward$1 loadListener) {
    this.loadListener = loadListener;
  }

  @Override
  public void onAdClicked() {
    KsCustomerConfig.logD("reward_video", "onAdClicked");
    loadListener.reward.callRewardVideoAdClick();
  }

  @Override
  public void onPageDismiss() {
    KsCustomerConfig.logD("reward_video", "onPageDismiss");
    loadListener.reward.callRewardVideoAdClosed();
  }

  /**
   * Step rewards are only logged. The reward is granted through onRewardVerify alone.
   */
  @Override
  public void onRewardStepVerify(int i, int i1) {
    KsCustomerConfig.logD("reward_video", "onRewardStepVerify");
  }

  @Override
  public void onRewardVerify() {
    KsCustomerConfig.logD("reward_video", "onRewardVerify");
    // Each verify passes a new item that carries no amount or name.
    loadListener.reward.callRewardVideoRewardVerify(new KsCustomerReward$1$1$1(this));

  }

  @Override
  public void onVideoPlayEnd() {
    KsCustomerConfig.logD("reward_video", "onVideoPlayEnd");
    loadListener.reward.callRewardVideoComplete();
  }

  @Override
  public void onVideoPlayError(int i, int i1) {
    KsCustomerConfig.logD("reward_video", "onVideoPlayError");
    loadListener.reward.callRewardVideoError();
  }

  @Override
  public void onVideoPlayStart() {
    KsCustomerConfig.logD("reward_video", "onVideoPlayStart");
    loadListener.reward.callRewardVideoAdShow();
  }

  @Override
  public void onVideoSkipToEnd(long l) {
    KsCustomerConfig.logD("reward_video", "onVideoSkipToEnd");
    loadListener.reward.callRewardVideoSkippedVideo();
  }

  /**
   * Extra rewards are ignored.
   */
  @Override
  public void onExtraRewardVerify(int i) {

  }

}
