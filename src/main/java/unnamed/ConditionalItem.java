/*
 * Pairs a value with optional conditions; subclasses decide whether the item is enabled and supply
 * its key. The one-argument constructor leaves conditions null.
 */
package unnamed;

public abstract class ConditionalItem<T>{
    public T value;
    public Condition[] conditions;

    public ConditionalItem(T p) {
        this.value = p;
    }

    public ConditionalItem(T p,Condition... conditions) {
        this.value = p;
        this.conditions = conditions;
    }

    public abstract boolean isEnabled();

    public abstract String getKey();

    public static interface Condition{
        boolean test(boolean c);
    }
}
