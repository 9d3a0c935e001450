/*
 * Contract for a named check of whether a path is available in a given context.
 */
package unnamed;

import android.content.Context;

public interface PathChecker {
    boolean isAvailable(Context context, String path);

    String getName();
}
