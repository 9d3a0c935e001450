/*
 * Glide-style loader contract. canHandle says whether a model is supported, and buildLoadData may
 * return a LoadData that pairs a cache key with a fetcher, or return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

public interface ModelLoader<Model, Data> {

  class LoadData<Data> {
    public final Key sourceKey;
    public final List<Key> alternateKeys;
    public final ImageDataFetcher<Data> fetcher;

    public LoadData(
        @NonNull Key sourceKey,
        @NonNull ImageDataFetcher<Data> fetcher) {
      // Alternate keys are always empty here, and all three fields must be non-null or the
      // constructor throws NullPointerException.
      List<Key> alternateKeys = Collections.emptyList();
      this.sourceKey = Objects.requireNonNull(sourceKey, "Argument must not be null");
      this.alternateKeys = Objects.requireNonNull(alternateKeys, "Argument must not be null");
      this.fetcher = Objects.requireNonNull(fetcher, "Argument must not be null");
    }
  }

  @Nullable
  LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
      @NonNull Options options);

  boolean canHandle(@NonNull Model model);
}
