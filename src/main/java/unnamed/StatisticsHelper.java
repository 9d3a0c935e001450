package unnamed;

/**
 * The app's statistics set-up. InitTask is its start step, the creator the event trackers
 * (UmengEventTracker) are handed; they keep no reference to it.
 */
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    public static class InitTask {
    }
}
