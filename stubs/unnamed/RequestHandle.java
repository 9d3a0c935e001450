// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): the caller's handle on a request task;
// get() waits for the task's end and answers with its response.
package unnamed;

import anetwork.channel.aidl.NetworkResponse;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestHandle implements Future<Object> {
    public final RequestTask task;

    public RequestHandle(RequestTask task) {
        this.task = task;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return task.loadTask.result == null && task.loadTask.cancelled.compareAndSet(false, true);
    }

    @Override
    public boolean isCancelled() {
        return task.loadTask.cancelled.get();
    }

    @Override
    public boolean isDone() {
        return task.loadTask.result != null || task.loadTask.cancelled.get();
    }

    @Override
    public Object get() throws InterruptedException {
        try {
            return get(0, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A timeout of 0 waits without limit. */
    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long end = System.currentTimeMillis() + unit.toMillis(timeout);
        synchronized (task) {
            while (task.loadTask.result == null && !task.loadTask.cancelled.get()) {
                long left = timeout == 0 ? 0 : end - System.currentTimeMillis();
                if (timeout != 0 && left <= 0) {
                    throw new TimeoutException();
                }
                task.wait(left);
            }
        }
        ImageResult result = task.loadTask.result;
        return new NetworkResponse(result != null ? result.statusCode : RequestTask.NOT_SENT);
    }
}
