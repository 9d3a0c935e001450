package unnamed;

/**
 * Single-method interface; implementers return an int layout id.
 */
public interface LayoutProvider {
    int getLayoutId();
}
