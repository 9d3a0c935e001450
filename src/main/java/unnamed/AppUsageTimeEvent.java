package unnamed;

/**
 * One visit of the app in the foreground: its length in whole seconds and how it was opened.
 */
public final class AppUsageTimeEvent {

    public final long seconds;
    public final String source;

    public AppUsageTimeEvent(long seconds, String source) {
        this.seconds = seconds;
        this.source = source;
    }
}
