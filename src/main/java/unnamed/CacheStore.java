/*
 * Defines a cache keyed by string. Each serializable entry holds a response body, its etag,
 * creation and expiry times, and the response headers.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface CacheStore {
    void clear();

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void remove(String key);

    class CacheEntry implements Serializable {
        public byte[] data;
        public String etag;
        public long createdAt;
        public long expiresAt;
        /**
         * Starts as an empty immutable map, so adding headers means assigning a new map.
         */
        public Map<String, List<String>> responseHeaders = Collections.emptyMap();

        public CacheEntry() {
        }
    }
}
