/*
 * Wraps a Context, fixed at construction, as a ContextProvider.
 */
package unnamed;

import android.content.Context;

public class ContextHolder implements ContextProvider {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
