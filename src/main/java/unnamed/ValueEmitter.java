package unnamed;

public interface ValueEmitter<T> {
    /**
     * The callback is typed to VoidResult, so completion carries no value.
     */
    Object emit(T value, ResumeCallback<? super VoidResult> callback);
}
