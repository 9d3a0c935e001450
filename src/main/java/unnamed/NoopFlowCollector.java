package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class NoopFlowCollector implements ValueEmitter<Object> {

    @Override
    public Object emit(Object obj, Continuation<? super Unit> continuation) {
        // Every value is silently discarded, so nothing is emitted.
        return Unit.INSTANCE;
    }
}
