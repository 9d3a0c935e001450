package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * Show events of a feed (InfoFlowAd) or stream (BaseAdView) ad: a rendered ad's view goes into
 * the loader's container; stats and the loader's showListener follow the events.
 */
public class FeedShowListener extends AdListener {
    public final AdBridgeLoader loader;

    public FeedShowListener(AdBridgeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReady(AdData adData) {
        ViewGroup container = loader.adContainer;
        if (loader.destroyed || container == null) {
            return;
        }
        View view = adData instanceof InfoFlowAd ? ((InfoFlowAd) adData).getView()
                : adData instanceof BaseAdView ? ((BaseAdView) adData).getView() : null;
        if (view == null) {
            onAdFailed(adData, -1, "no view");
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        if (loader.showListener != null) {
            loader.showListener.onAdReady(adData);
        }
    }

    @Override
    public void onAdShown(AdData adData) {
        loader.statOnAdShow(adData);
        loader.canLoad = true;
        if (loader.showListener != null) {
            loader.showListener.onAdShown(adData);
        }
    }

    @Override
    public void onAdClicked(AdData adData) {
        loader.statOnAdClick(adData);
        if (loader.showListener != null) {
            loader.showListener.onAdClicked(adData);
        }
    }

    /** Closed by the user (dislike): the view leaves the container. */
    @Override
    public void onAdClosed(AdData adData) {
        if (loader.adContainer != null) {
            loader.adContainer.removeAllViews();
        }
        if (loader.showListener != null) {
            loader.showListener.onAdClosed(adData);
        }
    }

    @Override
    public void onAdFailed(AdData adData, int code, String message) {
        loader.statCacheRenderFail(adData, code);
        loader.canLoad = true;
        if (loader.showListener != null) {
            loader.showListener.onAdFailed(adData, code, message);
        }
    }
}
