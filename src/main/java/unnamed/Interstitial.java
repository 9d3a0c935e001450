package unnamed;

/**
 * Implemented by activities that take part in the return-from-background splash (AppStatusTracker).
 */
public interface Interstitial {

    /** True when bringing the app back with this activity on top must not open the splash. */
    default boolean skipInterstitial() {
        return true;
    }

    /** True when stopping this activity restarts the splash interval. */
    default boolean resetsInterstitialTimer() {
        return false;
    }
}
