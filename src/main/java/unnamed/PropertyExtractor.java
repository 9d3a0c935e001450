package unnamed;

/**
 * Singleton function that maps a TypeConfig to its name. super(1) is the arity.
 */
public final class PropertyExtractor extends ph1 implements yg1 {
    public static final PropertyExtractor INSTANCE = new PropertyExtractor();

    public PropertyExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TypeConfig typeConfig = (TypeConfig) obj;
        // Throws if the argument is null.
        oh1.e(typeConfig, "it");
        return typeConfig.name;
    }
}
