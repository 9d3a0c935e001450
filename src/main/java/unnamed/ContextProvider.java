package unnamed;

/**
 * Something that supplies a context (ContextHolder keeps a fixed one).
 */
public interface ContextProvider {
}
