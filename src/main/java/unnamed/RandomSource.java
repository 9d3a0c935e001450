/*
 * Abstract random-number source whose nextIntInRange turns raw ints or bits into a uniform value
 * in [from, until). The Default subclass passes every call to Kotlin's Random.Default. When
 * serialized, it is written as a marker object that resolves back to the shared Companion
 * instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.io.Serializable;

public abstract class RandomSource {

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract float nextFloat();

    public int nextIntInRange(int from, int until) {
        int nextInt;
        if (until > from) {
            int n = until - from;
            // n is the size of the range. It is positive unless until - from overflows;
            // Integer.MIN_VALUE, a range of exactly 2^31, is still handled here as a power of two.
            if (n > 0 || n == Integer.MIN_VALUE) {
                // a power-of-two range takes the needed high bits directly
                if (((-n) & n) == n) {
                    // For n = 8, numberOfLeadingZeros gives 28, so 3 bits are drawn, giving a
                    // value from 0 to 7.
                    nextInt = nextBits(31 - Integer.numberOfLeadingZeros(n));
                } else {
                    int bits;
                    int v;
                    do {
                        // Rejection sampling: a non-negative 31-bit value is reduced mod n. Draws
                        // where bits - v + n - 1 overflows past Integer.MAX_VALUE fall in an
                        // incomplete final bucket and are retried, so every residue is equally
                        // likely.
                        bits = nextInt() >>> 1;
                        v = bits % n;
                    } while ((bits - v) + (n - 1) < 0);
                    nextInt = v;
                }
                return from + nextInt;
            }
            // A range wider than 2^31 makes the difference overflow to a negative value, so full
            // ints are drawn until one falls inside [from, until).
            while (true) {
                nextInt = nextInt();
                if (from <= nextInt && until > nextInt) {
                    return nextInt;
                }
            }
        } else {
            Integer from2 = from;
            Integer until2 = until;
            Intrinsics.checkNotNullParameter(from2, "from");
            Intrinsics.checkNotNullParameter(until2, "until");
            throw new IllegalArgumentException(("Random range is empty: [" + from2 + ", " + until2 + ").").toString());
        }
    }

    public static final class Default extends RandomSource implements Serializable {
        public Default() {
        }

        public Default(DefaultConstructorMarker marker) {
        }

        @Override
        public int nextBits(int bitCount) {
            return DEFAULT.nextBits(bitCount);
        }

        @Override
        public float nextFloat() {
            return DEFAULT.nextFloat();
        }

        @Override
        public int nextInt() {
            return DEFAULT.nextInt();
        }

        @Override
        public int nextIntInRange(int from, int until) {
            return DEFAULT.nextInt(from, until);
        }

        private final Object writeReplace() {
            return RandomSource.Default.SerializedForm.INSTANCE;
        }

        public static final class SerializedForm implements Serializable {
            public static final RandomSource.Default.SerializedForm INSTANCE = new RandomSource.Default.SerializedForm();
            private static final long serialVersionUID = 0L;

            private final Object readResolve() {
                return RandomSource.Companion;
            }
        }
    }

    public static final Default Companion = new Default(null);
    public static final Random DEFAULT = Random.Default;
}
