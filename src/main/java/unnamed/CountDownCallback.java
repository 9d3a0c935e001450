/*
 * Lets a waiting thread block on an asynchronous ad load: either outcome counts the latch down,
 * and only success stores the ad in results[0].
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public class CountDownCallback implements AdLoadListener {

    public final AdData[]                         results;
    public final CountDownLatch latch;

    public CountDownCallback(
            AdData[]                         results,
            final CountDownLatch latch
    ) {
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void onSuccess(@NonNull AdData adData) {
        results[0] = adData;
        latch.countDown();
    }

    @Override
    public void onError(int errCode, @NonNull String errMsg) {
        // results[0] is left untouched here, so the waiter must check it to tell a failure from a
        // success.
        latch.countDown();
    }
}
