package unnamed;

/**
 * Which of the app's resident (ongoing) notifications is up: the battery status service sets it
 * while its foreground notification shows.
 */
public class ResidentNotifier {
    public static final int MODE_NONE = 0;
    public static final int MODE_BATTERY = 1;

    public static volatile int mode = MODE_NONE;
}
