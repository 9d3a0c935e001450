package unnamed;

/**
 * Settings a network monitor is created with (see BaseNetworkMonitor).
 */
public class MonitorConfig {
}
