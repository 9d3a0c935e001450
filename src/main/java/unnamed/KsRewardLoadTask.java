package unnamed;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerConfig;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerReward;

/**
 * Starts one KS reward_video load for GroMore's slot, like KsFullVideoLoadTask; a bad slot id or a
 * missing load manager fails with 40000.
 */
public final class KsRewardLoadTask implements Runnable {
    public final KsCustomerReward loader;
    public final MediationCustomServiceConfig config;

    public KsRewardLoadTask(KsCustomerReward loader, MediationCustomServiceConfig config) {
        this.loader = loader;
        this.config = config;
    }

    @Override
    public void run() {
        long posId;
        try {
            posId = Long.parseLong(config.getADNNetworkSlotId());
        } catch (NumberFormatException e) {
            KsCustomerConfig.logD("reward_video", "load error, code = 40000, message: id error");
            loader.callLoadFail(40000, "id error");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            KsCustomerConfig.logD("reward_video", "load error, code = 40000, message: loadManager is null");
            loader.callLoadFail(40000, "loadManager is null");
            return;
        }
        loadManager.loadRewardVideoAd(new KsScene.Builder(posId).build(), new KsCustomerReward.RewardLoadListener(loader));
    }
}
