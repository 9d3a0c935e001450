/*
 * Repeatable task, handed to the given LogEngine with a one-second initial delay and a single
 * one-second retry delay, that asks AppLogHelper to verify the event named by its tag.
 */
package unnamed;

public class RangersVerifyTask extends BaseTask {
    public final String eventTag;
    public RangersVerifyTask(LogEngine task_manager, String eventTag) {
        super(task_manager);
        this.eventTag = eventTag;
    }

    @Override
    public boolean execute() {
        AppLogHelper.verifyEvent(null, eventTag);
        // Returns true whatever the verification outcome.
        return true;
    }

    @Override
    public String getTaskName() {
        return "RangersEventVerify";
    }

    @Override
    public long[] getRetryDelays() {
        return new long[]{1000L};
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getInitialDelay() {
        return 1000;
    }
}
