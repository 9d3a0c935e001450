/*
 * Runnable that starts a full-screen video ad load for the given adapter. It parses the slot id
 * from the service config into a KsScene, gets the SDK load manager, and passes the request to it
 * with a listener bound to the adapter. A bad id or a missing load manager is logged and reported
 * through callLoadFail with code 40000, and the method returns before any listener is created.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerConfig;
import com.talrobex.ad.gromore.adapter.ks.KsCustomerFullVideo;

import java.util.Objects;

public final class KsFullVideoLoadTask implements Runnable {
    public final KsCustomerFullVideo fullVideo;
    public final MediationCustomServiceConfig config;

    @Override
    public final void run() {
        KsCustomerFullVideo fullVideo = this.fullVideo;
        MediationCustomServiceConfig config = this.config;
        Objects.requireNonNull(fullVideo);

        long posId;
        try {
            // A slot id that is not a decimal long, including null or empty, throws here and ends
            // the load.
            posId = Long.parseLong(config.getADNNetworkSlotId());
        } catch (NumberFormatException e) {
            KsCustomerConfig.logD("full_screen_video_ad", "load error, code = 40000, message: id error");
            fullVideo.callLoadFail(40000, "id error");
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            KsCustomerConfig.logD("full_screen_video_ad", "load error, code = 40000, message: loadManager is null");
            fullVideo.callLoadFail(40000, "loadManager is null");
            return;
        }
        loadManager.loadFullScreenVideoAd(scene, new KsCustomerFullVideo.FullVideoLoadListener(fullVideo));
    }

    public KsFullVideoLoadTask(KsCustomerFullVideo fullVideo, MediationCustomServiceConfig config) {
        this.fullVideo = fullVideo;
        this.config = config;
    }
}
