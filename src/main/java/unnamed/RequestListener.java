package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives the load failure or the ready resource for a model and its target.
 */
public interface RequestListener<R> {

    boolean onLoadFailed(@Nullable LoadException e, Object model, ResourceTarget<R> target,
                         boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, ResourceTarget<R> target,
                            DataOrigin dataSource, boolean isFirstResource);
}
