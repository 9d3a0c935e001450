/*
 * An immutable pair of two nullable values with value equality: two pairs are equal when both
 * components match under Intrinsics.areEqual, which treats two nulls as equal.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair2(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public String toString() {
        // Example: a pair of "a" and 1 prints as (a, 1).
        return "(" + this.first + ", " + this.second + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) obj;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        A a2 = this.first;
        int i2 = 0;
        // Computes 31 times the first hash plus the second hash, a null counting as 0; e.g. hashes
        // 1 and 2 give 33.
        int hashCode = (a2 == null ? 0 : a2.hashCode()) * 31;
        B b = this.second;
        if (b != null) {
            i2 = b.hashCode();
        }
        return hashCode + i2;
    }
}
