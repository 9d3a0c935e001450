/*
 * Gson object constructor that returns a new empty TreeMap on each construct call, so keys follow
 * natural ordering and must be Comparable. The ConstructorConstructor argument is not kept.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.TreeMap;

/**
 * Supplier for TreeMap<_>
 *
 */
public class TreeMapSupplier implements ObjectConstructor {

    public TreeMapSupplier(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object construct() {
        return new TreeMap<>();
    }

}
