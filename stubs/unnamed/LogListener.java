// Stand-in for the AppLog SDK (not served): receives the SDK's own log lines.
package unnamed;

public interface LogListener {
    void onLog(String message, Throwable error);
}
