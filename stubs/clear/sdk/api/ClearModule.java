// Replacement for the closed cleaning engine (not available): the engine's option table that Entry.getModule returns.
package clear.sdk.api;

import java.util.concurrent.ConcurrentHashMap;

public class ClearModule {
    final ConcurrentHashMap<String, String> options = new ConcurrentHashMap<>();

    public void setOption(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            options.remove(key);
        } else {
            options.put(key, value);
        }
    }
}
