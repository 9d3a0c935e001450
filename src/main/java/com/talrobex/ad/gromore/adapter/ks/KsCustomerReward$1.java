package com.talrobex.ad.gromore.adapter.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

import unnamed.AppUtils2;

/**
 * Load listener for one reward request. onRewardVideoResult is ignored.
 */
public class KsCustomerReward$1 implements KsLoadManager.RewardVideoAdListener {

  public final KsCustomerReward reward;

  public KsCustomerReward$1(KsCustomerReward reward) {
    this.reward = reward;
  }

  @Override
  public void onError(int i, String s) {
    KsCustomerConfig.logD("reward_video", "load fail, code = ", i, "message: ", s);
    reward.callLoadFail(i, s);
  }

  @Override
  public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
    // A null or empty list fails the load with local code 40000. Otherwise only the first ad is
    // kept.
    if (AppUtils2.isEmpty(list)) {
      KsCustomerConfig.logD("reward_video", "load error, code = 40000, message: list is null");
      reward.callLoadFail(40000, "list is null");
      return;
    }
    reward.mKsRewardVideoAd = list.get(0);
    KsCustomerConfig.logD("reward_video", "load suc");
    if (reward.isBidding()) {
      int ecpm = reward.mKsRewardVideoAd.getECPM();
      // A negative eCPM is clamped to 0 before bidding.
      ecpm = ecpm < 0 ? 0 : ecpm;
      KsCustomerConfig.logD("reward_video", "ecpm = ", ecpm);
      reward.callLoadSuccess(ecpm);
    } else {
      reward.callLoadSuccess();
    }
    // The listener is attached after success is reported, so events are forwarded only from here
    // on.
    KsRewardVideoAd mKsRewardVideoAd = reward.mKsRewardVideoAd;
    mKsRewardVideoAd.setRewardAdInteractionListener(new KsCustomerReward$1$1(this));
  }

  @Override
  public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

  }
}
