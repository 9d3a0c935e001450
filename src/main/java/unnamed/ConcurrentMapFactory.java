package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentMapFactory implements ObjectConstructor {

    /**
     * The argument is not used. Each call to a() returns a new, empty ConcurrentHashMap.
     */
    public ConcurrentMapFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object a() {
        return new ConcurrentHashMap();
    }
}
