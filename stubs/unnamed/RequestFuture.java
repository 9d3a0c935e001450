// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the future of a load task; cancelling it
// cancels the task through its cancelable.
package unnamed;

import anet.channel.request.FutureCancelable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class RequestFuture implements Future<Object> {
    public final LoadTask2 loadTask;
    public volatile FutureCancelable cancelable;

    public RequestFuture(LoadTask2 loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (loadTask.result != null || !loadTask.cancelled.compareAndSet(false, true)) {
            return false;
        }
        if (cancelable != null) {
            cancelable.cancel();
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return loadTask.cancelled.get();
    }

    @Override
    public boolean isDone() {
        return loadTask.result != null || loadTask.cancelled.get();
    }

    @Override
    public Object get() {
        return loadTask.result;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return loadTask.result;
    }
}
