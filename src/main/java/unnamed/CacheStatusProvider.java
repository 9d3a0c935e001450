/*
 * Contract for getting a cache's status, a key plus a validity flag, or only its validity, for a
 * Context.
 */
package unnamed;

import android.content.Context;

public interface CacheStatusProvider {

    CacheStatus getStatus(Context context);

    boolean isCacheValid(final Context context);

    class CacheStatus {
        public String key;
        public boolean valid;
    }
}
