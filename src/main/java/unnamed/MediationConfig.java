package unnamed;

/**
 * The mediation (aggregated ads) account of the app: app id, channel, key and secret.
 */
public class MediationConfig {
    private final String appId;
    private final String channel;
    private final String appKey;
    private final String appSecret;

    public MediationConfig(String appId, String channel, String appKey, String appSecret) {
        this.appId = appId;
        this.channel = channel;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
