package unnamed;

/**
 * Marker for a provider created for one key (AppHelper.KeyedSingleton).
 */
public interface KeyedProvider {
}
