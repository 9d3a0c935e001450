package unnamed;

public final class ConcurrentSlots {
    public int index;
    public final vf1 continuation;

    public final Object[] results;
    public final DeferredValue<Object>[] deferredArray;

    /**
     * Both arrays get length i, one slot per value.
     */
    public ConcurrentSlots(vf1 coroutineContext, int i) {
        this.continuation = coroutineContext;
        this.results = new Object[i];
        this.deferredArray = new DeferredValue[i];
    }
}
