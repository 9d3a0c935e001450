/*
 * Forwards full-screen video ad events from the SDK to the owning AdData, logging each one under
 * logTag with the ad position. On show, when reportEcpm is set, it also reads the mediation
 * layer's show eCPM and logs it against the owner's event id. It then copies the network name and
 * price onto the owner before calling onShown.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{

    public final AdData owner;
    public final TTFullScreenVideoAd ad;
    public final boolean reportEcpm;
    public final String logTag;

    public FullScreenAdListener(AdData ad, String logTag, boolean reportEcpm, TTFullScreenVideoAd ttAd) {
        this.owner = ad;
        this.logTag = logTag;
        this.reportEcpm = reportEcpm;
        this.ad = ttAd;
    }

    @Override
    public void onAdShow() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPos, " show", "ad_log");
        if (reportEcpm) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null){
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                GeneralAdUtilsKt.logEcpmInfo(showEcpm, owner.eventId);
                if (showEcpm != null){
                    owner.platform = showEcpm.getSdkName();
                    Logger2.log("ad_log", StringUtils2.newStringBuilder("gromore show adn name: ").append(owner.platform).toString());

                    // The SDK price string is divided by 100 and truncated to an int, so "1234.5"
                    // gives 12, and previousCpm keeps the old cpm. An unparseable string leaves
                    // cpm unchanged, but previousCpm has already been set to it.
                    if (!TextUtils.isEmpty(showEcpm.getEcpm())) {
                        try {
                            owner.previousCpm = owner.cpm;
                            owner.cpm = (int) (Float.parseFloat(showEcpm.getEcpm()) / 100);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        }
        // onShown runs whether or not eCPM reporting is on and whether or not the mediation data
        // exists.
        owner.onShown();
    }

    @Override
    public void onAdVideoBarClick() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPos, " click", "ad_log");
        // Only download-type ads report an extra click to the SDK initializer's reporter, while
        // the owner is notified of every click.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            AdSdkInitializer.Holder.instance.reporter.reportClick(true);
        }
        owner.onClicked();
    }

    @Override
    public void onAdClose() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPos, " close", "ad_log");
        owner.onClosed();
    }

    @Override
    public void onVideoComplete() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPos, " complete", "ad_log");
        owner.onVideoComplete();
    }

    @Override
    public void onSkippedVideo() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPos, " skip", "ad_log");
        owner.onSkipped();
    }
}
