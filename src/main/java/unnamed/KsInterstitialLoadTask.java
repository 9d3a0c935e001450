package unnamed;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerConfig;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerInterstitial;

/**
 * Starts one KS interstitial load for GroMore's slot, like KsFullVideoLoadTask; a bad slot id or a
 * missing load manager fails with 40000.
 */
public final class KsInterstitialLoadTask implements Runnable {
    public final KsCustomerInterstitial loader;
    public final MediationCustomServiceConfig config;

    public KsInterstitialLoadTask(KsCustomerInterstitial loader, MediationCustomServiceConfig config) {
        this.loader = loader;
        this.config = config;
    }

    @Override
    public void run() {
        long posId;
        try {
            posId = Long.parseLong(config.getADNNetworkSlotId());
        } catch (NumberFormatException e) {
            KsCustomerConfig.logD("interstitial", "load error, code = 40000, message: id error");
            loader.callLoadFail(40000, "id error");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            KsCustomerConfig.logD("interstitial", "load error, code = 40000, message: loadManager is null");
            loader.callLoadFail(40000, "loadManager is null");
            return;
        }
        loadManager.loadInterstitialAd(new KsScene.Builder(posId).build(), new KsCustomerInterstitial.InterstitialLoadListener(loader));
    }
}
