// Stand-in for the AppLog SDK (not served): the init settings AppLogInitializer builds.
package unnamed;

public class TeaConfig {
    public final String appId;
    public final String channel;
    public AppLogger logger;
    public String key;
    public boolean autoStart;
    public boolean enabled;

    public TeaConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
