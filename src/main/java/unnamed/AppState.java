package unnamed;

/**
 * The app's start state: -1 while the application is attaching, then set by the start tasks.
 */
public final class AppState {

    public static final Companion Companion = new Companion();

    public static volatile int state;

    /** Refreshes state that depends on the device (set by whoever owns such state). */
    public static Refresher refresher;

    public interface Refresher {
        void refresh();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
