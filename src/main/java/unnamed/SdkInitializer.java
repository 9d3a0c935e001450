package unnamed;

/**
 * Starts the analytics/push SDK side once consent is given, with the channel's config.
 */
public class SdkInitializer {
    public static volatile boolean initialized;

    public ChannelConfig channelConfig;

    public void init() {
        if (initialized || channelConfig == null) {
            return;
        }
        initialized = true;
        Analytics.getInstance().onEvent("sdk_init", channelConfig.channel);
        Logger2.log("sdk_init", "channel", channelConfig.channel, "push", channelConfig.pushEnabled);
    }
}
