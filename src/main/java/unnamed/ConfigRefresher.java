package unnamed;

/**
 * Process-wide switch of the remote config refresh. A push of type "modules" (UmengPushHandler)
 * turns it on before it asks the config server for every config block at once. That request
 * itself passes update = true, so the stored update times don't hold it back; nothing reads the
 * switch.
 */
public final class ConfigRefresher {
    public static final ConfigRefresher INSTANCE = new ConfigRefresher();

    private volatile boolean forceUpdate;

    private ConfigRefresher() {
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
