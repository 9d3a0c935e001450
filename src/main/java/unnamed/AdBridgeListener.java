/*
 * Bridges ad events from a cached ad to the AdBridgeLoader it was built with. Each callback
 * updates the loader (click, show or render-fail stats, canLoad, a follow-up load) and forwards
 * the event to loader.showListener when that field is non-null. The listener field is read on
 * every event, so replacing it redirects later events.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.ad.cache.AdBridgeLoader;

public class AdBridgeListener extends AdListener {
    public final AdBridgeLoader loader;

    public AdBridgeListener(AdBridgeLoader adBridgeLoader) {
        super();
        this.loader = adBridgeLoader;
    }

    @Override
    public void onAdFailed(@NonNull AdData adData, int i, @NonNull String str) {
        this.loader.statCacheRenderFail(adData, i);
        AdListener adListener = this.loader.showListener;
        if (adListener != null) {
            adListener.onAdFailed(adData, i, str);
        }
    }

    @Override
    public void onAdClosed(@NonNull AdData adData) {
        AdListener adListener = this.loader.showListener;
        if (adListener != null) {
            adListener.onAdClosed(adData);
        }
        // This runs after the outside listener has heard of the close, so the follow-up load
        // starts last.
        this.loader.postAdLoad(adData);
    }

    @Override
    public void onAdClicked(@NonNull AdData adData) {
        this.loader.statOnAdClick(adData);
        AdListener adListener = this.loader.showListener;
        if (adListener != null) {
            adListener.onAdClicked(adData);
        }
    }

    @Override
    public void onAdShown(@NonNull AdData adData) {
        this.loader.statOnAdShow(adData);
        this.loader.canLoad = true;
        AdListener adListener = this.loader.showListener;
        if (adListener != null) {
            adListener.onAdShown(adData);
        }
    }
}
