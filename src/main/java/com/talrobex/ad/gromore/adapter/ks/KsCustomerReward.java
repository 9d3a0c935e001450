package com.talrobex.ad.gromore.adapter.ks;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.KsRewardLoadTask;
import unnamed.ThreadUtils;

/**
 * Reward video loader. The ad field is volatile because it is shared by the load callback, the
 * readiness worker and the main-thread show.
 */
public class KsCustomerReward extends MediationCustomRewardVideoLoader {

  volatile KsRewardVideoAd mKsRewardVideoAd;

  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  @Override
  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    // The check runs on a worker thread with a 500 ms cap. A timeout, failure or null result
    // counts as not ready.
    Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(() -> {
      if (mKsRewardVideoAd != null && mKsRewardVideoAd.isAdEnable()) {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
      }
      return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    });
    try {
      MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
      return result != null ? result : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    } catch (Exception e) {
      e.printStackTrace();
      return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
  }

  @Override
  public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
    ThreadUtils.execute(new KsRewardLoadTask(this, mediationCustomServiceConfig));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    KsCustomerConfig.logD("reward_video", "onDestroy");
    // Here the reference is cleared at once, so any show that runs after this finds no ad.
    mKsRewardVideoAd = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    KsCustomerConfig.logD("reward_video", "onPause");
  }

  @Override
  public void onResume() {
    super.onResume();
    KsCustomerConfig.logD("reward_video", "onResume");
  }

  @Override
  public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    super.receiveBidResult(win, winnerPrice, loseReason, extra);
  }

  @Override
  public void showAd(Activity activity) {
    KsCustomerConfig.logD("reward_video", "自定义的showAd");
    // Showing is posted to the main thread. It does nothing when no ad is held.
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if (mKsRewardVideoAd != null) {
          mKsRewardVideoAd.showRewardVideoAd(activity, null);
        }
      }
    });
  }

}
