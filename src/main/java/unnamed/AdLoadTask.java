/*
 * Handles the result of an ad load for the loader that started it. A null ad reports failure with
 * code -1. Otherwise the loader's retry and position-mapping flags are copied onto the ad, and it
 * becomes the loader's showingAd. The load listener is then told, and the ad is shown only when
 * loadEnabled is set.
 */
package unnamed;

import com.talrobex.ad.cache.AdBridgeLoader;

import java.util.Locale;

public final class AdLoadTask implements Runnable {

    public final AdBridgeLoader loader;
    public final AdData ad;
    public final String adId;

    public AdLoadTask(AdBridgeLoader loader, AdData ad, String adId) {
        this.loader = loader;
        this.ad = ad;
        this.adId = adId;
    }

    @Override
    public final void run() {
        AdBridgeLoader loader = this.loader;
        AdData ad = this.ad;
        String adId = this.adId;

        // A null ad takes the failure path before anything on the loader is changed.
        if (ad == null) {
            loader.onLoadFailed(-1, adId);
            return;
        }

        loader.logAdEvent("AdBridgeLoader", String.format(Locale.CHINA, "loadAdSuccess, isDestroyed?:%b mAutoShow:%b ", loader.destroyed, loader.loadEnabled));

        // When canRemoveShownAd returns true, the result is dropped before showingAd, the listener
        // or showAd are touched.
        if (loader.canRemoveShownAd()) {
            loader.logAdEvent("AdBridgeLoader", "loadAdSuccess, but has call remove ad");
            return;
        }

        ad.hasRetried = loader.hasRetried;
        ad.usePositionMapping = loader.usePositionMapping;
        loader.showingAd = ad;

        AdLoadListener listener = loader.loadListener;
        if (listener != null) {
            listener.onSuccess(ad);
        }
        if (loader.loadEnabled) {
            loader.showAd(ad);
        }
    }
}
