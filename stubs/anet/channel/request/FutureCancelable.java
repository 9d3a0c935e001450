// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): cancels a request through its task's Future.
package anet.channel.request;

import java.util.concurrent.Future;

public class FutureCancelable {
    private final Future<?> future;
    private final String seq;

    public FutureCancelable(Future<?> future, String seq) {
        this.future = future;
        this.seq = seq;
    }

    public void cancel() {
        if (future != null) {
            future.cancel(true);
        }
    }
}
