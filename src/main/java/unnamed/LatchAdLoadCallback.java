/*
 * Lets a waiting thread collect one ad load result. Success stores the ad in slot 0 of the shared
 * array, either outcome counts the latch down, and an error leaves the slot as it was.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public class LatchAdLoadCallback implements AdLoadListener {
    public final AdData[] results;
    public final CountDownLatch latch;

    public LatchAdLoadCallback(AdData[] results, CountDownLatch latch) {
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void onError(int errorCode, @NonNull String errorMsg) {
        latch.countDown();
    }

    @Override
    public void onSuccess(@NonNull AdData ad) {
        results[0] = ad;
        latch.countDown();
    }
}
