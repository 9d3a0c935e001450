/*
 * Holds a shared marker object, compared by identity, that signals a false condition.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class Sentinels {
    public static final Object CONDITION_FALSE = new Symbol("CONDITION_FALSE");
}
