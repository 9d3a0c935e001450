package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface ValueEmitter<T> {
    /**
     * The callback is typed to VoidResult, so completion carries no value.
     */
    Object emit(T value, Continuation<? super Unit> callback);
}
