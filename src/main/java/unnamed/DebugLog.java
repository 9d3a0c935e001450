package unnamed;

/** Debug-only trace lines. */
public class DebugLog {
    public static void log(String message) {
        Logger2.debug("debug", message);
    }
}
