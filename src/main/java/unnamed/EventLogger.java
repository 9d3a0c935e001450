/*
 * Forwards each key/value pair it receives as an analytics event named by the key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EventLogger implements StringPairCallback {
    public static EventLogger instance;
    private final Map<String, String> valueMap;

    public EventLogger() {
        valueMap = new HashMap<>();
    }

    @Override
    public void onPair(String key, String val) {
        // Nothing is stored; each pair goes straight to the Analytics singleton.
        Analytics.getInstance().onEvent(key, val);
    }
}
