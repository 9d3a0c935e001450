/*
 * Load listener for a BaseTrigger's front ad. On success it replaces the trigger's cached ad,
 * calls its release hook and restarts the banner recycle timer. On error it only logs. Both paths
 * count down the trigger's latch when one is set, so a waiting thread is released whatever the
 * outcome.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PreloadAdListener implements AdLoadListener {
        public final BaseTrigger loader;

        public PreloadAdListener(BaseTrigger loader) {
            this.loader = loader;
        }

        @Override
        public void onError(int errCode, @NonNull String msg) {
            Logger2.info("general_ad", "前置广告1加载失败");
            if (null != loader.latch) {
                loader.latch.countDown();
            }
        }

        @Override
        public void onSuccess(@NonNull AdData ad) {
            // The previous cached ad is handed to putBackOuter before the field is overwritten, so
            // the reference is not simply dropped.
            loader.putBackOuter(loader.cachedAd);
            loader.cachedAd = ad;
            loader.onPostAdReleased();
            Logger2.info("general_ad", loader.getSlotId() + " 前置广告1加载成功");
            loader.restartBannerRecycleTimer();
            // The latch is counted down only after cachedAd is set, so a thread released by it
            // sees the new ad.
            if (null != loader.latch) {
                loader.latch.countDown();
            }
        }
    }
