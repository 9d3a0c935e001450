/*
 * Holds up to 20 loaded compositions in a least-recently-used cache shared through INSTANCE; the
 * public constructor lets tests build separate caches.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

/** Cache of loaded compositions by key. */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompositionCache {
  public static final CompositionCache INSTANCE = new CompositionCache();

  public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

  @VisibleForTesting
  public CompositionCache() {}

  public void put(@Nullable String cacheKey, LottieComposition composition) {
    // Compositions without a key are not cached at all.
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
