package unnamed;

import org.json.JSONObject;

/**
 * Hears the events the SDK reports (EventListenerHub fans them out to every registered observer).
 */
public interface EventObserver {
    void onEvent(long id, String name, JSONObject json);

    void onEvent(long id, String name);
}
