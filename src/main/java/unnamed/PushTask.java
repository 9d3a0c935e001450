package unnamed;

/**
 * Runs the local push chain (temperature, memory, junk) on a background thread, for when the push
 * service cannot be started.
 */
public class PushTask implements Runnable {

    @Override
    public void run() {
        PushHandler first = new RepeatPushHandler();
        PushHandler second = new WakePushHandler();
        first.next = second;
        second.next = new TrashCleanPush();
        first.handle();
    }
}
