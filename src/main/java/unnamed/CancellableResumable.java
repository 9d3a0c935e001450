/*
 * Continuation extended with hooks for resuming at most once through tokens, resuming with a value
 * or exception, cancelling with a cause, and registering a handler that receives the cancellation
 * cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

public interface CancellableResumable<T> extends Continuation<T> {
    void invokeOnCancellation(Function1<? super Throwable, Unit> handler);

    Object tryResume(T value, Object idempotent);

    Object tryResumeWithHandler(T value, Object idempotent, Function1<? super Throwable, Unit> onCancellation);

    void completeResume(Object token);

    void resumeUndispatched(CoroutineDispatcher dispatcher, T value);

    Object tryResumeWithException(Throwable exception);

    boolean tryCancel(Throwable cause);
}
