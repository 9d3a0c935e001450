// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): starts a request from the priority pool.
package unnamed;

public class PriorityRequestRunnable implements Runnable {
    public final RequestTask task;

    public PriorityRequestRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
