package unnamed;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    private static final long serialVersionUID = 0;
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    /**
     * Deserializing returns the singleton, so no second instance appears.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.e(key, "key");
        return null;
    }

    @Override
    public <R> R fold(R initial, BinaryOperation<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.e(operation, "operation");
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.e(context, "context");
        // Empty acts as the identity: plus returns the other context, fold returns initial
        // unchanged, and get finds nothing.
        return context;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.e(key, "key");
        return this;
    }

    @Override
    public int hashCode() {
        // Constant hash. Equality stays reference identity, backed by the singleton.
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
