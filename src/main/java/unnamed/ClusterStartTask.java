package unnamed;

/**
 * Start of a cluster scan: the two cluster roots (130 identical files, 140 similar photos) are
 * reported empty and unfinished until the engine fills them.
 */
public class ClusterStartTask implements Runnable {
    public final ClusterListener listener;

    public ClusterStartTask(ClusterListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onClusterUpdate(130, 0, 0L, 0L, false);
        listener.onClusterUpdate(140, 0, 0L, 0L, false);
    }
}
