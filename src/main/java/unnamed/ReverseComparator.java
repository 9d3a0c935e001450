/*
 * Orders Comparable values descending by calling compareTo on the second argument with the first.
 * reversed returns the natural-order comparator instance rather than wrapping this one.
 */
package unnamed;

import java.util.Comparator;

public final class ReverseComparator implements Comparator {

    public static final ReverseComparator INSTANCE = new ReverseComparator();

    @Override
    public int compare(Object a, Object b) {
        Comparable left = (Comparable) a;
        Comparable right = (Comparable) b;
        Intrinsics.checkNotNullParameter(left, "a");
        Intrinsics.checkNotNullParameter(right, "b");
        return ((Comparable<Object>) right).compareTo((Comparable<Object>) left);
    }

    @Override // java.util.Comparator
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }
}
