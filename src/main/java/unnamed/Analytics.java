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

    /** The foreground time of one app visit, as event "app_use_time" / "source_seconds". */
    public void report(AppUsageTimeEvent event) {
        onEvent("app_use_time", event.source + "_" + event.seconds);
    }
}
