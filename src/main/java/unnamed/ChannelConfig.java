package unnamed;

import android.text.TextUtils;

/**
 * What the SDK start differs in per install channel.
 */
public class ChannelConfig {
    public final String channel;
    /** Store channels may not ask for a push-notification opt-in at start. */
    public final boolean pushEnabled;

    public ChannelConfig(String channel, boolean pushEnabled) {
        this.channel = channel;
        this.pushEnabled = pushEnabled;
    }

    public static class Resolver {
        public static ChannelConfig resolve(String channel) {
            String name = TextUtils.isEmpty(channel) ? AppUtils2.appConfig.channel : channel;
            return new ChannelConfig(name, AppUtils2.channelInfo.needsPermissions());
        }
    }
}
