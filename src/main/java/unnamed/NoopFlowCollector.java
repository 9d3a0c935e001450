package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class NoopFlowCollector implements ValueEmitter<Object> {

    @Override
    public Object emit(Object obj, Continuation<? super Unit> continuation) {
        // Every call throws NullPointerException, so nothing is emitted.
        throw null;
    }
}
