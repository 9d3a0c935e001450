package unnamed;

/**
 * Follows the phone's use sessions (screen turned on until turned off). UsageMonitor holds one
 * while usage access is granted.
 */
public interface UsageTracker {
}
