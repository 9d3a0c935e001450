/*
 * Interface for scheduling work at a given time, either by resuming a cancellable continuation or
 * by running a Runnable that returns a disposable handle.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;

public interface DelayedScheduler {

    public void scheduleAt(long time, CancellableResumable<? super Unit> cancellableResumable);

    public DisposableHandle scheduleRunnable(long time, Runnable runnable, CoroutineContext coroutineContext);
}
