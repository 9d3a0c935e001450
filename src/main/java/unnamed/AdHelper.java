package unnamed;

/**
 * Shared ad helper of the host pages.
 */
public class AdHelper {
    public static final AdHelper instance = new AdHelper();

    public static AdHelper getInstance() {
        return instance;
    }
}
