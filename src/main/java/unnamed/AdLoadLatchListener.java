/*
 * Bridges an asynchronous ad load to a waiting thread. A success stores the ad in the first array
 * slot, and both a success and an error count down the shared latch.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public class AdLoadLatchListener implements AdLoadListener {
    public final AdData[] ads;
    public final CountDownLatch latch;

    public AdLoadLatchListener(AdData[] ads, CountDownLatch latch) {
        this.ads = ads;
        this.latch = latch;
    }

    @Override
    public void onError(int code, @NonNull String message) {
        latch.countDown();
    }

    @Override
    public void onSuccess(@NonNull AdData ad) {
        ads[0] = ad;
        latch.countDown();
    }
}
