package unnamed;

/**
 * What the battery module asks of the host app: logging a battery state event and starting the
 * battery service.
 */
public interface BatteryCallback {
    void logEvent(String stateInfo);

    void startBatteryService();
}
