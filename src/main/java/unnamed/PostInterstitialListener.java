package unnamed;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

/**
 * The post page's second ad when it is an interstitial or a full-screen video: the page closes
 * with it.
 */
public class PostInterstitialListener extends AdListener {
    public final BaseGeneralPostActivity activity;

    public PostInterstitialListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown(AdData adData) {
        BaseGeneralPostActivity.getAndIncrementActiveCount(activity);
        TypeActionHandler.INSTANCE.report(new AdGroupStatEvent("ad_wz_sys", "show_temp", adData));
    }

    @Override
    public void onAdClosed(AdData adData) {
        adData.destroy();
        BaseGeneralPostActivity.getAndDecrementActiveCount(activity);
        if (activity.activeCount <= 0 && !activity.destroyed) {
            activity.finish();
        }
    }

    @Override
    public void onAdFailed(AdData adData, int code, String message) {
        if (!activity.destroyed) {
            activity.finish();
        }
    }
}
