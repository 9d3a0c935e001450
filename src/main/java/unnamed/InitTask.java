/*
 * Queues two background setup tasks through ThreadUtils.execute, the ad config task and then the
 * deferred init task.
 */
package unnamed;

public final class InitTask implements Runnable {
    public static final InitTask INSTANCE = new InitTask();

    @Override
    public final void run() {
        // Reading the companion field makes the JVM initialise AppState before either task is
        // queued.
        AppState.Companion companion = AppState.Companion;
        ThreadUtils.execute(AdConfigInitTask.INSTANCE);
        DeferredInitTask observer = DeferredInitTask.INSTANCE;
        ThreadUtils.execute(observer);
    }
}
