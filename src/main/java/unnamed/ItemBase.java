package unnamed;

/**
 * Root of the item types built on AbstractBaseItem; it adds no state of its own.
 */
public abstract class ItemBase {
}
