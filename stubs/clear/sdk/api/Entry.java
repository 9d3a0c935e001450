// Replacement for the closed cleaning engine (not available): hands out the engine module; no key is made or checked.
package clear.sdk.api;

import android.content.Context;

public class Entry {
    /** The function manager and the authorization code are accepted as given; nothing is verified. */
    public static ClearModule getModule(Context context, Object functionManager, String authorizationCode) {
        return new ClearModule();
    }
}
