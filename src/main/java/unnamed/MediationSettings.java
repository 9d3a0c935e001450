package unnamed;

/**
 * The mediation account in use, copied from AdSdkConfig.mediationConfig when the ad SDK starts.
 */
public final class MediationSettings {
    public static String appId = "";
    public static String channel = "";
    public static String appKey = "";
    public static String appSecret = "";

    private MediationSettings() {
    }
}
