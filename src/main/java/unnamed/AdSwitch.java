package unnamed;

/**
 * Switches of the cleaning pages' front ads and of the repeat-run skip, read from the remote
 * config (defaults when none arrived).
 */
public class AdSwitch {
    /** 0: a repeat run inside skipInterval opens the result at once. */
    public static int skipMode = RemoteConfig.instance.getConfig().optInt("clean_skip_mode", 0);
    /** Milliseconds after a boost during which another boost is skipped. */
    public static long skipInterval = RemoteConfig.instance.getConfig().optLong("clean_skip_interval", 3 * 60 * 1000L);

    /** True when the remote config turns the cleaning pages' front ads off. */
    public static boolean isAdClosed() {
        return RemoteConfig.instance.getConfig().optInt("clean_front_ad_switch", 1) == 0;
    }
}
