package unnamed;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class ObjectFactory implements ObjectConstructor {
    public ObjectFactory(ConstructorConstructor constructorConstructor) {
    }

    /**
     * Each call returns a new, empty LinkedTreeMap; the constructor argument is ignored.
     */
    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }
}
