package unnamed;

/**
 * One step of a left fold (AppUtils2.reduce): combines an item with the value so far.
 */
public interface ReduceFunction<T, A, R> {

    R apply(T item, A acc);
}
