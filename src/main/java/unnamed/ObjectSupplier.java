package unnamed;

/**
 * Returns a new TrashCategoryIconMap on every call, never a shared one.
 */
public class ObjectSupplier implements Factory {

    @Override
    public Object create() {
        return new TrashCategoryIconMap();
    }
}
