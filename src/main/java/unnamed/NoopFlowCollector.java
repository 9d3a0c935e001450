package unnamed;

public final class NoopFlowCollector implements ValueEmitter<Object> {

    @Override
    public Object emit(Object obj, tf1<? super df1> continuation) {
        // Every call throws NullPointerException, so nothing is emitted.
        throw null;
    }
}
