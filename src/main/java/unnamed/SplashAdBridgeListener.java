/*
 * Bridges a splash ad's callbacks to the loader: ready, shown, closed and skipped events go to
 * loader.showListener, which is read again on each call and may be null. Clicks and shows are also
 * recorded through the loader's stat methods.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.ad.cache.AdBridgeLoader;

// 桥ad回调
public class SplashAdBridgeListener extends AdListener {
    public final AdBridgeLoader loader;

    public SplashAdBridgeListener(AdBridgeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReady(@NonNull final AdData ad) {
        AdListener showListener = loader.showListener;
        if (showListener != null) {
            showListener.onAdReady(ad);
        }
    }

    @Override
    public void onAdClicked(@NonNull final AdData ad) {
        loader.statOnAdClick(ad);
    }

    @Override
    public void onAdShown(@NonNull final AdData ad) {
        loader.statOnAdShow(ad);
        // After a show is recorded, the loader is marked able to load again, before the show
        // listener hears of it.
        loader.canLoad = true;
        AdListener showListener = loader.showListener;
        if (showListener != null) {
            showListener.onAdShown(ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull AdData ad) {
        AdListener showListener = loader.showListener;
        if (showListener != null) {
            showListener.onAdClosed(ad);
        }
    }

    /** A dismissed splash (GDT reports it as a skip) lets the page go on like a close. */
    @Override
    public void onAdSkipped(@NonNull AdData ad) {
        AdListener showListener = loader.showListener;
        if (showListener != null) {
            showListener.onAdSkipped(ad);
        }
    }
}
