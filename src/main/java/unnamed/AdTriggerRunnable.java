/*
 * Shows a post-trigger ad on the given PostAdPopup, and if no ad can be shown yet, starts loading
 * one and blocks the running thread on a fresh latch until that latch is counted down.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public class AdTriggerRunnable implements Runnable {
    public final PostAdPopup popup;

    public AdTriggerRunnable(PostAdPopup target) {
        popup = target;
    }
    public void run() {
        if(!popup.adController.canShow(false)) {
            // The latch is set before loadPopAds runs, so anything that counts down popup.latch
            // during the load reaches this latch and lets await below return.
            popup.latch = new CountDownLatch(1);
            popup.loadPopAds(false);
            //等待
            try {
                Logger2.log("general_ad", "没有广告缓存，等待加载");
                popup.latch.await();
            } catch (InterruptedException e) {
                // If the wait is interrupted, the ad is neither flagged nor shown.
                return;
            }
        }

        Objects.requireNonNull(popup);
        Logger2.debug("general_ad", "trigLogic: post_trigger_key");
        // readyAd must be non-null here; it is marked triggered before showAd runs.
        popup.readyAd.triggered = true;
        popup.showAd();
    }
}
