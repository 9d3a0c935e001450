package unnamed;

/**
 * The ad SDKs' app ids and switches, set by the host on AdSdkInitializer.Holder.instance.config.
 * An SDK whose id is empty is not initialised and its loads fail.
 */
public class AdConfig {
    public String gdtAppId = "";
    public String bdAppId = "";
    public String bdAppName = "";
    public String ksAppId = "";
    public String appName = "";
    public String torchAppId = "";
    public boolean torchFlag1;
    public boolean torchFlag2;
    /** CSJ/GroMore config url; CSJ starts only when set. */
    public String remoteConfigUrl = "";
    public boolean showNotification = true;
    public boolean debug;
    /** Cache time of feed and small-feed ads (minutes). */
    public int feedCacheTimeout = 30;
    public int smallFeedCacheTimeout = 30;
    /** Let the host's lock/outer/inner position rules drop loads (AdBridgeLoader.shouldDropLoad). */
    public boolean enableMatchAd;
    /** Force the old (false) or the new (true) ad system, whatever the config says. */
    public boolean splashTimeDisabled;
    public boolean splashTimeForced;
}
