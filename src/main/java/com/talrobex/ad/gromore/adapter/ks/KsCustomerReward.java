/*
 * Adapts a Ks reward video ad to the GroMore custom reward loader. load hands a KsRewardLoadTask
 * to ThreadUtils, and RewardLoadListener stores the first returned ad in the shared volatile
 * field. It reports success, with a clamped eCPM when bidding, and attaches a
 * RewardInteractionListener that forwards playback and reward events. isReadyCondition and showAd
 * read that field, and onDestroy clears it directly. Reward verification is reported with a
 * RewardItem that carries fixed values.
 */
package com.talrobex.ad.gromore.adapter.ks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils2;
import unnamed.KsRewardLoadTask;
import unnamed.ThreadUtils;

public class KsCustomerReward extends MediationCustomRewardVideoLoader {

  /**
   * Written by the load listener, read by the readiness task and the main-thread show, and cleared
   * by onDestroy; volatile keeps the latest ad visible to each.
   */
  volatile KsRewardVideoAd mKsRewardVideoAd;

  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  @Override
  public MediationConstant.AdIsReadyStatus isReadyCondition() {
    // Readiness is worked out in a submitted task; a null ad, or one the SDK reports as not
    // enabled, gives AD_IS_NOT_READY.
    Future<MediationConstant.AdIsReadyStatus> future = ThreadUtils.submit(() -> {
      if (mKsRewardVideoAd != null && mKsRewardVideoAd.isAdEnable()) {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
      }
      return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    });
    try {
      // The wait is capped at 500 ms. A timeout or any exception while waiting returns not ready,
      // as does a null result, so callers never see an exception from here.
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
    // Cleared inline, unlike the full-video and interstitial adapters, so the change takes effect
    // before onDestroy returns.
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
    // Posted to the main thread; if no ad is held, nothing is shown and no callback fires.
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if (mKsRewardVideoAd != null) {
          mKsRewardVideoAd.showRewardVideoAd(activity, null);
        }
      }
    });
  }

  public static class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final KsCustomerReward reward;

    public RewardLoadListener(KsCustomerReward reward) {
      this.reward = reward;
    }

    @Override
    public void onError(int i, String s) {
      KsCustomerConfig.logD("reward_video", "load fail, code = ", i, "message: ", s);
      reward.callLoadFail(i, s);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
      // A null or empty list fails with 40000 and leaves any earlier ad in the field.
      if (AppUtils2.isEmpty(list)) {
        KsCustomerConfig.logD("reward_video", "load error, code = 40000, message: list is null");
        reward.callLoadFail(40000, "list is null");
        return;
      }
      reward.mKsRewardVideoAd = list.get(0);
      KsCustomerConfig.logD("reward_video", "load suc");
      if (reward.isBidding()) {
        int ecpm = reward.mKsRewardVideoAd.getECPM();
        // A negative eCPM becomes 0, so -3 is reported as 0 while 200 stays 200.
        ecpm = ecpm < 0 ? 0 : ecpm;
        KsCustomerConfig.logD("reward_video", "ecpm = ", ecpm);
        reward.callLoadSuccess(ecpm);
      } else {
        reward.callLoadSuccess();
      }
      // Attached after success is reported; events reach the adapter through this listener's
      // reward reference.
      reward.mKsRewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

    }
  }

  public static class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final RewardLoadListener loadListener;

    public RewardInteractionListener(RewardLoadListener loadListener) {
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
     * Step verification is only logged; the reward itself is reported from onRewardVerify.
     */
    @Override
    public void onRewardStepVerify(int i, int i1) {
      KsCustomerConfig.logD("reward_video", "onRewardStepVerify");
    }

    @Override
    public void onRewardVerify() {
      KsCustomerConfig.logD("reward_video", "onRewardVerify");
      // Each verification reports a new RewardItem.
      loadListener.reward.callRewardVideoRewardVerify(new RewardItem(this));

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
      // Skipping to the end is reported as a skipped video, and the position argument is not
      // passed on.
      loadListener.reward.callRewardVideoSkippedVideo();
    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

  }

  /**
   * Reports a verified reward with amount 0, an empty name and null custom data, whatever the SDK
   * event carried.
   */
  public static class RewardItem implements MediationRewardItem {

    public final RewardInteractionListener rewardListener;

    public RewardItem(RewardInteractionListener rewardListener) {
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
}
