package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Forwards reward video callbacks to the owning adapter, logging each one under "gromore" or "tt"
 * plus the slot id.
 */
public class RewardAdListener implements
		TTRewardVideoAd.RewardAdInteractionListener {

	public final RewardVideoAdapter owner;
	public final TTRewardVideoAd ad;
	public final String prefix;
	public final boolean isGromore;

	public RewardAdListener(RewardVideoAdapter owner, TTRewardVideoAd ad) {
		this.owner = owner;
		this.ad = ad;
		// adPlatform 100 selects the gromore path, which also reads the shown eCPM.
		isGromore = owner.adPlatform == 100;
		prefix = isGromore ? "gromore" : "tt";
	}


	/**
	 * Rewards are handled only in onRewardArrived.
	 */
	@Override
	public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

	}

	@Override
	public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
		// Invalid rewards are neither logged nor passed on.
		if (isRewardValid) {
			StringHelper.appendAndLog(new StringBuilder().append(prefix).append(" "), owner.slotId, " reward", "ad_log");
			owner.onRewardEarned();
		}
	}

	@Override
	public void onSkippedVideo() {
		StringHelper.appendAndLog(new StringBuilder().append(prefix).append(" "), owner.slotId, " skip", "ad_log");
		owner.onVideoSkipped();
	}

	@Override
	public void onAdShow() {
		StringHelper.appendAndLog(new StringBuilder().append(prefix).append(" "), owner.slotId, " show", "ad_log");
		if (isGromore) {
			MediationBaseManager mediationManager = ad.getMediationManager();
			if (mediationManager != null) {
				MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
				EcpmLogger.logEcpmInfo(showEcpm, owner.adName);
				if (showEcpm != null) {
					owner.sdkName = showEcpm.getSdkName();
					Logger.debug("ad_log", StringHelper.newBuilder("gromore show adn name: ").append(owner.sdkName).toString());
					if (!TextUtils.isEmpty(showEcpm.getEcpm())) {
						try {
							// lastEcpm is overwritten before parsing, so a NumberFormatException
							// leaves it equal to ecpm. The parsed value is divided by 100 and
							// truncated, so "1234.5" becomes 12.
							owner.lastEcpm = owner.ecpm;
							owner.ecpm = (int) (Float.parseFloat(showEcpm.getEcpm()) / 100);
						} catch (NumberFormatException ignored) {
						}
					}
				}
			}
		}
		// Called on every show, with or without eCPM data.
		owner.onAdShown2();
	}

	@Override
	public void onAdVideoBarClick() {
		StringHelper.appendAndLog(new StringBuilder().append(prefix).append(" "), owner.slotId, " clicked", "ad_log");
		// true is reported only for interaction type 4.
		AdSdkInitializer.Holder.INSTANCE.reporter.reportInteraction(ad.getInteractionType() == 4);
		owner.onAdClicked();
	}

	@Override
	public void onAdClose() {
		StringHelper.appendAndLog(new StringBuilder().append(prefix).append(" "), owner.slotId, " close", "ad_log");
		owner.onAdClosed();
	}

	@Override
	public void onVideoComplete() {
		StringHelper.appendAndLog(new StringBuilder().append(prefix).append(" "), owner.slotId, " complete", "ad_log");
		owner.listener.onVideoComplete(owner);
	}

	@Override
	public void onVideoError() {
		StringHelper.appendAndLog(new StringBuilder().append(prefix).append(" "), owner.slotId, " video error", "ad_log");
		owner.listener.onVideoError(owner);
	}
}
