/*
 * Relays reward video callbacks from the ad SDK to a RewardVideoAdapter. Each event writes an
 * ad_log line prefixed with gromore or tt and the ad id, then calls the matching owner method or
 * owner listener. When the owner's sdkType is 100, showing the ad also reads the mediation eCPM
 * info to record the network name and update the owner's cpm.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class RewardAdListener implements
		TTRewardVideoAd.RewardAdInteractionListener {

	public final RewardVideoAdapter owner;
	public final TTRewardVideoAd ad;
	public final String prefix;
	public final boolean isGromore;

	public RewardAdListener(RewardVideoAdapter owner, TTRewardVideoAd ad) {
		this.owner = owner;
		this.ad = ad;
		isGromore = owner.sdkType == 100;
		prefix = isGromore ? "gromore" : "tt";
	}


	@Override
	public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

	}

	@Override
	public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
		// An invalid reward is neither logged nor passed to the owner.
		if (isRewardValid) {
			StringUtils2.logAdLine(new StringBuilder().append(prefix).append(" "), owner.adId, " reward", "ad_log");
			owner.onRewarded();
		}
	}

	@Override
	public void onSkippedVideo() {
		StringUtils2.logAdLine(new StringBuilder().append(prefix).append(" "), owner.adId, " skip", "ad_log");
		owner.onAdSkipped();
	}

	@Override
	public void onAdShow() {
		StringUtils2.logAdLine(new StringBuilder().append(prefix).append(" "), owner.adId, " show", "ad_log");
		if (isGromore) {
			MediationBaseManager mediationManager = ad.getMediationManager();
			// With no mediation manager or no show eCPM, platform and cpm stay unchanged and the
			// show callbacks still run.
			if (mediationManager != null) {
				MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
				GeneralAdUtilsKt.logEcpmInfo(showEcpm, owner.adTypeName);
				if (showEcpm != null) {
					owner.platform = showEcpm.getSdkName();
					Logger.debug("ad_log", StringUtils2.newStringBuilder("gromore show adn name: ").append(owner.platform).toString());
					if (!TextUtils.isEmpty(showEcpm.getEcpm())) {
						try {
							// previousCpm keeps the old value before cpm is replaced. The parsed
							// eCPM is divided by 100 and truncated, so "1234.5" gives 12. An
							// unparsable string leaves cpm unchanged.
							owner.previousCpm = owner.cpm;
							owner.cpm = (int) (Float.parseFloat(showEcpm.getEcpm()) / 100);
						} catch (NumberFormatException ignored) {
						}
					}
				}
			}
		}
		owner.onAdShown();
        owner.onShown();
	}

	@Override
	public void onAdVideoBarClick() {
		StringUtils2.logAdLine(new StringBuilder().append(prefix).append(" "), owner.adId, " clicked", "ad_log");
		// The click is reported with true when the ad's interaction type is 4.
		AdSdkInitializer.Holder.instance.reporter.reportClick(ad.getInteractionType() == 4);
		owner.onClicked();
	}

	@Override
	public void onAdClose() {
		StringUtils2.logAdLine(new StringBuilder().append(prefix).append(" "), owner.adId, " close", "ad_log");
		owner.onClosed();
	}

	@Override
	public void onVideoComplete() {
		StringUtils2.logAdLine(new StringBuilder().append(prefix).append(" "), owner.adId, " complete", "ad_log");
		owner.listener.onVideoComplete(owner);
	}

	@Override
	public void onVideoError() {
		StringUtils2.logAdLine(new StringBuilder().append(prefix).append(" "), owner.adId, " video error", "ad_log");
		owner.listener.onVideoError(owner);
	}
}
