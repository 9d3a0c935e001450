package unnamed;

/**
 * Receives the app's statistics events (category, action).
 */
public interface EventSink {

    void onEvent(String category, String action);
}
