package unnamed;

/**
 * A transition that does nothing. INSTANCE and NO_OP are shared and hold no state.
 */
public class NoOp<R> implements ResourceTransition<R> {
    public static final NoOp<?> INSTANCE = new NoOp<>();
    public static final ResourceTransitionFactory<?> NO_OP = new NoOpImpl<>();

    public static class NoOpImpl<R> implements ResourceTransitionFactory<R> {
    }

}
