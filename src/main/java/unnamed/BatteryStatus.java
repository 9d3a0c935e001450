package unnamed;

/**
 * A battery reading as BatteryStatusFactory hands it out; BatteryState is the reading of the
 * system battery broadcast.
 */
public abstract class BatteryStatus {
}
