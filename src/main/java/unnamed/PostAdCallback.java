/*
 * Ad listener tied to one post activity that keeps the activity's active-ad count in step with
 * shown and closed ads. The activity is finished once the count reaches zero or below. A shown ad
 * whose extraTag is Boolean true also triggers an "ad_wz_sys"/"show_temp" stat event.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

public class PostAdCallback extends AdListener {

    public final BaseGeneralPostActivity activity;

    public PostAdCallback(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown(@NonNull AdData ad) {
        BaseGeneralPostActivity.getAndIncrementActiveCount(activity);
        Logger2.debug("general_ad", "post: second ad show");
        Object isWzAd = ad.extraTag;
        // A null or non-Boolean tag skips the report.
        if (isWzAd instanceof Boolean && (Boolean) isWzAd) {
            TypeActionHandler.INSTANCE.report(new AdGroupStatEvent("ad_wz_sys", "show_temp", ad));
        }
    }

    @Override
    public void onAdClosed(@NonNull AdData ad) {
        // The ad is destroyed before the count changes, so it is released even if the activity
        // then finishes.
        ad.destroy();
        BaseGeneralPostActivity.getAndDecrementActiveCount(activity);
        // activeCount is read after the decrement helper runs, so the activity stays open while
        // another shown ad is still counted.
        if (activity.activeCount <= 0) {
            activity.finish();
        }
        Logger2.debug("general_ad", "post: second ad closed");
    }
}
