/*
 * Holds the state of one image load: its request, the key copied from that request, the listener,
 * and the Future and result once the load runs.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadTask2 {
    public volatile AtomicBoolean cancelled;
    public volatile Future future;
    public final String key;
    public ImageCallback listener;
    public volatile ImageResult result;
    public final ImageRequest request;

    public LoadTask2(final ImageRequest imageRequest, final ImageCallback listener) {
        this.cancelled = new AtomicBoolean();
        this.result = null;
        this.future = null;
        this.request = imageRequest;
        this.key = imageRequest.key;
        this.listener = listener;
    }

    /**
     * Reading the volatile field once keeps the null check and the cancel on the same Future.
     * cancel(true) interrupts a running load, but the cancelled flag is not changed here.
     */
    public void cancel() {
        Future future = this.future;
        if (future != null) {
            future.cancel(true);
            this.future = null;
        }
    }
}
