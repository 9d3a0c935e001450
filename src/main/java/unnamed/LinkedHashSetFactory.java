package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.LinkedHashSet;

/**
 * Creates empty LinkedHashSet instances.
 */
@SuppressWarnings("rawtypes")
public class LinkedHashSetFactory implements ObjectConstructor {
    /**
     * Constructs an instance creator.
     *
     * @param constructors The constructors
     */
    public LinkedHashSetFactory(final ConstructorConstructor constructors) {
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty set that keeps insertion order.
        return new LinkedHashSet<>();
    }
}
