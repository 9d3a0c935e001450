// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): starts a request from the backup pool
// (a task already started is left as it is).
package unnamed;

public class BackupRequestRunnable implements Runnable {
    public final RequestTask task;

    public BackupRequestRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
