/*
 * When run, sets the referenced PopController's pending flag and then calls
 * PopController.onPending with it, so the callback already sees the flag set.
 */
package unnamed;

/**
 * 标记为处理状态.
 */
public class PendingFlagRunnable implements Runnable {

    public final PopController mReference;

    public PendingFlagRunnable(PopController reference) {
        mReference = reference;
    }

    @Override
    public void run() {
        mReference.pending = true;
        PopController.onPending(mReference);
    }
}
