package com.talrobex.ad.gromore.adapter.ks;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

/**
 * Reward item handed over on each verify. It is always verified, with amount 0, an empty name and
 * null custom data.
 */
public class KsCustomerReward$1$1$1 implements MediationRewardItem {

  public final KsCustomerReward$1$1 rewardListener;

  public KsCustomerReward$1$1$1(KsCustomerReward$1$1 rewardListener) {
    this.rewardListener = rewardListener;
  }

  @Override
  public boolean rewardVerify() {
    return true;
  }

  @Override
  public float getAmount() {
    return 0;
  }

  @Override
  public String getRewardName() {
    return "";
  }

  @Override
  public Map<String, Object> getCustomData() {
    return null;
  }
}
