package unnamed;

/**
 * The app's statistics entry point: events go to the installed EventSink.
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    /** How the app was opened this time ("main", "upush"...), sent with the usage time. */
    public volatile String source = "main";

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void onEvent(String category, String action) {
        EventSink sink = EventSinkHolder.sink;
        if (sink != null) {
            sink.onEvent(category, action);
        }
    }

    /** One app visit: counted as event "app_use_time" / source, its length goes to the log. */
    public void report(AppUsageTimeEvent event) {
        Logger2.info("event", "app_use_time", event.source, event.seconds + "s");
        onEvent("app_use_time", event.source);
    }
}
