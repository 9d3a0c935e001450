/*
 * Holds a Glide MultiModelLoaderFactory built from a pool of throwable lists, and a registry that
 * maps model classes to their loader lists.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ModelLoaderRegistry {
    public final EntryRegistry entries = new EntryRegistry();
    public final MultiModelLoaderFactory loaderFactory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this.loaderFactory = new MultiModelLoaderFactory(throwableListPool);
    }




    public static class EntryRegistry {
        /**
         * Keyed by model class; each entry wraps the list of loaders for that class.
         */
        public final Map<Class<?>, LoaderEntry<?>> entriesByClass = new HashMap<>();

        public static class LoaderEntry<Model> {

            public final List<ModelLoader<Model, ?>> loaders;


            public LoaderEntry(
                    @NonNull List<ModelLoader<Model, ?>> loaders) {
                // Keeps the list reference as passed in.
                this.loaders = loaders;
            }
        }
    }

}
