package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

/**
 * Stores a loaded ad in ads[0], so ads needs at least one slot. Each outcome counts the latch down
 * once.
 */
public class AdLoadLatchListener implements AdLoadListener {
    public final AdModel[] ads;
    public final CountDownLatch latch;

    public AdLoadLatchListener(AdModel[] ads, CountDownLatch latch) {
        this.ads = ads;
        this.latch = latch;
    }

    @Override
    public void onAdError(int code, @NonNull String message) {
        // ads[0] is left unchanged on error.
        latch.countDown();
    }

    @Override
    public void onAdLoaded(@NonNull AdModel ad) {
        ads[0] = ad;
        latch.countDown();
    }
}
