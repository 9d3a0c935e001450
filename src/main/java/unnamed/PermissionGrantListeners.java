package unnamed;

/**
 * Holds the app's usage-access grant listener (set by CleanSdkSetup).
 */
public class PermissionGrantListeners {
    public static PermissionGrantListener listener;
}
