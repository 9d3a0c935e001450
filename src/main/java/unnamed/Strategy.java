package unnamed;

/**
 * The engine ServiceHolder2 holds; NoOpListener is the one that does nothing.
 */
public interface Strategy {
}
