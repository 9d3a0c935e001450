package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerConfig;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerNative;

/**
 * Starts one KS feed load for GroMore's slot, like KsFullVideoLoadTask; a bad slot id or a
 * missing load manager fails with 40000.
 */
public final class KsNativeLoadTask implements Runnable {
    public final KsCustomerNative loader;
    public final MediationCustomServiceConfig config;
    public final Context context;
    public final AdSlot adSlot;

    public KsNativeLoadTask(KsCustomerNative loader, MediationCustomServiceConfig config, Context context, AdSlot adSlot) {
        this.loader = loader;
        this.config = config;
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public void run() {
        long posId;
        try {
            posId = Long.parseLong(config.getADNNetworkSlotId());
        } catch (NumberFormatException e) {
            KsCustomerConfig.logD("feed", "load error, code = 40000, message: id error");
            loader.callLoadFail(40000, "id error");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            KsCustomerConfig.logD("feed", "load error, code = 40000, message: loadManager is null");
            loader.callLoadFail(40000, "loadManager is null");
            return;
        }
        loadManager.loadConfigFeedAd(new KsScene.Builder(posId).build(), new KsCustomerNative.FeedLoadListener(loader, context, adSlot));
    }
}
