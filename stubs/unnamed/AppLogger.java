// Stand-in for the AppLog SDK (not served): where the SDK's log lines go.
package unnamed;

public interface AppLogger {
    void log(String message, Throwable error);
}
