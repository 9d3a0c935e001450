package unnamed;

/**
 * A check that runs at most once at a time: running is set while it runs, and callback (when set)
 * gets its answer (ResultConsumer clears running and passes the answer on).
 */
public class CheckTask {
    public volatile boolean running;
    public CheckCallback callback;
}
