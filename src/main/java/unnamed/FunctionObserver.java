package unnamed;

/**
 * A pending send that runs mapper on its value once the send completes.
 */
public final class FunctionObserver<E> extends PendingSend<E> {

    public final Function1<E, Unit> mapper;

    public FunctionObserver(E e, CancellableResumable<? super Unit> cancellableReference, Function1<? super E, Unit> function1) {
        super(e, cancellableReference);
        this.mapper = (Function1<E, Unit>) function1;
    }

    @Override
    public boolean tryComplete() {
        // Dispatches only when the base class reports completion; otherwise returns false and the
        // mapper does not run.
        if (!super.tryComplete()) {
            return false;
        }
        dispatch();
        return true;
    }

    @Override
    public void dispatch() {
        // Runs mapper with the value on the continuation's context.
        CoroutineContext context = continuation.getContext();
        Function1<E, Unit> a = mapper;
        Action onActionFetch = AppUtils.createAction(a, value, null);
        // The action is started only when createAction returns one.
        if (onActionFetch != null) {
            AppUtils.startAction(context, onActionFetch);
        }
    }
}
