// Stand-in for the OAID helper library (not served): a check computed once; call() returns the first non-null answer of apply() from then on.
package unnamed;

public abstract class ArgChecker<T> {
    private volatile T value;

    public abstract T apply(Object... args);

    public T call(Object... args) {
        T v = value;
        if (v == null) {
            synchronized (this) {
                v = value;
                if (v == null) {
                    v = apply(args);
                    value = v;
                }
            }
        }
        return v;
    }
}
