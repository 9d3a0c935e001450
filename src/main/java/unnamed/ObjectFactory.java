package unnamed;

public class ObjectFactory implements ObjectConstructor {
    public ObjectFactory(ConstructorConstructor constructorConstructor) {
    }

    /**
     * Each call returns a new, empty ObjectMap; the constructor argument is ignored.
     */
    @Override
    public Object construct() {
        return new ObjectMap<>();
    }
}
