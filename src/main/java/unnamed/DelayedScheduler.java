package unnamed;

/**
 * Runs a resumable or a Runnable at a given time.
 */
public interface DelayedScheduler {

    public void scheduleAt(long time, CancellableResumable<? super df1> cancellableResumable);

    public TaskHandle scheduleRunnable(long time, Runnable runnable, vf1 coroutineContext);
}
