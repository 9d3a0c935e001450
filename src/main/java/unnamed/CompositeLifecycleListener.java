/*
 * Singleton that fans each lifecycle event out to every registered Lifecycle2 in list order,
 * skipping null entries. The holder class creates the instance when it is first used. Before
 * notifying listeners, onStart and onRelease close locker activities with the default action.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CompositeLifecycleListener implements Lifecycle2 {
    /**
     * Plain ArrayList exposed publicly; callers add listeners directly, and it has no locking of
     * its own.
     */
    public final List<Lifecycle2> listeners = new ArrayList<>(4);

    private CompositeLifecycleListener() {
    }

    public static class InstanceHolder {
        public static final CompositeLifecycleListener instance = new CompositeLifecycleListener();
    }

    @Override
    public void onPrepare() {
        for (Lifecycle2 listener : listeners) {
            if (listener != null) {
                listener.onPrepare();
            }
        }
    }

    @Override
    public void onStart() {
        // Locker activities are closed before listeners run, so listeners start without them in
        // front.
        LockerLauncher.finishActivities(LockAction.DEFAULT);
        for (Lifecycle2 listener : listeners) {
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        for (Lifecycle2 listener : listeners) {
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    @Override
    public void onRelease() {
        LockerLauncher.finishActivities(LockAction.DEFAULT);
        for (Lifecycle2 listener : listeners) {
            if (listener != null) {
                listener.onRelease();
            }
        }
    }

}
