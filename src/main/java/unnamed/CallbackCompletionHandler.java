/*
 * Completion handler that passes the completion or cancellation cause to its single onError
 * callback, whether it is invoked as a function or through handleCancellation.
 */
package unnamed;

public final class CallbackCompletionHandler extends CompletionHandlerNode {

    public final Function1<Throwable, Unit> onError;

    public CallbackCompletionHandler(Function1<? super Throwable, Unit> onError) {
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    @Override
    public Object invoke(Object o) {
        Throwable cause = (Throwable) o;
        this.onError.invoke(cause);
        return Unit.INSTANCE;
    }

    @Override
    public void handleCancellation(Throwable cause) {
        this.onError.invoke(cause);
    }
}
