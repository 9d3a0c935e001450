package unnamed;

/**
 * Trigger executor: loads the trigger's ads again after a pop used them, for its next event.
 */
public class ExecutorRunner implements Runnable {
    public final BaseTrigger trigger;

    public ExecutorRunner(BaseTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public void run() {
        trigger.loadPopAds(false);
    }
}
