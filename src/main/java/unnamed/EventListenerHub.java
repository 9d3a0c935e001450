/*
 * Singleton that fans each event out to every registered observer. It is itself an EventObserver,
 * so it can be handed over wherever a single observer is expected.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * 管理 SDK 对外抛出事件
 */
public class EventListenerHub implements EventObserver {

    public static volatile EventListenerHub instance;

    /**
     * The copy-on-write set ignores duplicate adds, so an observer gets each event once;
     * registration may also change during delivery.
     */
    public final CopyOnWriteArraySet<EventObserver> listeners = new CopyOnWriteArraySet<>();

    public static EventListenerHub getInstance() {
        if (instance == null) {
            synchronized (EventListenerHub.class) {
                if (instance == null) {
                    instance = new EventListenerHub();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(long id, String name, JSONObject json) {
        // Observers run in turn on the caller's thread, and one that throws stops delivery to the
        // rest.
        for (EventObserver listener : listeners) {
            listener.onEvent(id, name, json);
        }
    }

    @Override
    public void onEvent(long id, String name) {
        for (EventObserver listener : listeners) {
            listener.onEvent(id, name);
        }
    }

}
