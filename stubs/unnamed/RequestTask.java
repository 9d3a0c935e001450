// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): runs one request. The stand-in has no
// network layer: a started task ends at once with -201 (not sent), so waiting futures return.
package unnamed;

public class RequestTask {
    public static final int NOT_SENT = -201;
    public final LoadTask2 loadTask;

    public RequestTask(RequestContext context, ResponseHandler handler) {
        this.loadTask = new LoadTask2(context.config, handler);
    }

    public synchronized void start() {
        if (loadTask.result == null && !loadTask.cancelled.get()) {
            loadTask.result = new ImageResult(NOT_SENT);
            notifyAll();
        }
    }
}
