// Stand-in for the AppLog SDK (not served): constants of the SDK's log lines.
package unnamed;

public class TrackerConstants {
    public static final String logPrefix = "AppLog ";
}
