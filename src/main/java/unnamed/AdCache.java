/*
 * Stores and looks up cached ad results, keyed by an ad id string.
 */
package unnamed;

public interface AdCache {
    void put(String adId, CachedAdResults results);

    CachedAdResults get(String adId);
}
