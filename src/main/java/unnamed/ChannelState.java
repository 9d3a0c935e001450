package unnamed;

/**
 * The install channel of this process, resolved once at start (ChannelHelper.getChannel()).
 */
public final class ChannelState {

    public static volatile String channel;

    private ChannelState() {
    }
}
