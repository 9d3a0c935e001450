package unnamed;

/**
 * Holds the app's message box configuration, created on first use.
 */
public class MessageBoxHelper {
    public static MessageBoxConfig config;
}
