package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Forwards full-screen video ad callbacks to the owning wrapper and logs each one with the tag and
 * position id.
 */
public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{

    public final FullScreenAdWrapper owner;
    public final TTFullScreenVideoAd ad;
    public final boolean reportEcpm;
    public final String logTag;

    public FullScreenAdListener(FullScreenAdWrapper ad, String logTag, boolean reportEcpm, TTFullScreenVideoAd ttAd) {
        this.owner = ad;
        this.logTag = logTag;
        this.reportEcpm = reportEcpm;
        this.ad = ttAd;
    }

    @Override
    public void onAdShow() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPosId, " show", "ad_log");
        // The ECPM is read only when reportEcpm is set. handleShow runs either way.
        if (reportEcpm) {
            MediationBaseManager mediationManager = ad.getMediationManager();
            if (mediationManager != null){
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                GeneralAdUtilsKt.logEcpmInfo(showEcpm, owner.sceneName);
                if (showEcpm != null){
                    owner.adnName = showEcpm.getSdkName();
                    Logger2.log("ad_log", StringUtils2.newStringBuilder("gromore show adn name: ").append(owner.adnName).toString());

                    if (!TextUtils.isEmpty(showEcpm.getEcpm())) {
                        try {
                            // previousCpm is set before parsing. If parsing fails, previousCpm
                            // already equals cpm and cpm is unchanged. Otherwise cpm is the ECPM
                            // divided by 100 and truncated, so "1234.5" gives 12.
                            owner.previousCpm = owner.cpm;
                            owner.cpm = (int) (Float.parseFloat(showEcpm.getEcpm()) / 100);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        }
        owner.handleShow();
    }

    @Override
    public void onAdVideoBarClick() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPosId, " click", "ad_log");
        // Only download-type ads flag a download click on the shared reporter.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            AdSdkInitializer.Holder.INSTANCE.reporter.setDownloadClicked(true);
        }
        owner.handleClick();
    }

    @Override
    public void onAdClose() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPosId, " close", "ad_log");
        owner.handleClose();
    }

    @Override
    public void onVideoComplete() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPosId, " complete", "ad_log");
        // Completion goes through the owner's dispatcher, not through a handle method.
        owner.dispatcher.notifyComplete(owner);
    }

    @Override
    public void onSkippedVideo() {
        StringUtils2.logAdLine(new StringBuilder().append(logTag).append(" "), owner.adPosId, " skip", "ad_log");
        owner.handleSkip();
    }
}
