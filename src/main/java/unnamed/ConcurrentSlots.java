/*
 * Holds a coroutine context, an index, and two arrays of the same length, one for results and one
 * for Deferred values.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Deferred;

public final class ConcurrentSlots {
    public int index;
    public final CoroutineContext continuation;

    public final Object[] results;
    public final Deferred<Object>[] deferredArray;

    public ConcurrentSlots(CoroutineContext coroutineContext, int i) {
        this.continuation = coroutineContext;
        this.results = new Object[i];
        this.deferredArray = new Deferred[i];
    }
}
