/*
 * Base component registrar whose registerComponents adds nothing, for modules that register their
 * own components by overriding it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseModule implements ComponentRegistrar {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull ImageLoader imageLoader, @NonNull ComponentRegistry registry) {

    }
}
