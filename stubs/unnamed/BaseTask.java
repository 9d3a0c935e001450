// Stand-in for the AppLog SDK (not served): a worker the engine runs after an initial delay, retried after each delay while execute() fails.
package unnamed;

public abstract class BaseTask {
    public final LogEngine engine;

    public BaseTask(LogEngine engine) {
        this.engine = engine;
    }

    /** True when the work is done. */
    public abstract boolean execute();

    public abstract String getTaskName();

    public abstract long[] getRetryDelays();

    public abstract boolean isRepeatable();

    public abstract long getInitialDelay();
}
