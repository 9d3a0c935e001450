package unnamed;

import android.os.IBinder;

/**
 * The battery-capacity service of the core process: keeps the measured time per percent of charge
 * (from the discharge log) in the "batteryMonitor" preferences; a measurement older than seven
 * days no longer counts.
 */
public class CapacityHelper {
    public static final String SERVICE_NAME = "com.qihoo360.mobilesafe.opti.powerctl.util.ICapacityImpl";
    private static final long MAX_AGE = 7L * 24 * 3600 * 1000;
    private static CapacityStub binder;

    public static synchronized IBinder getCapacityBinder() {
        if (binder == null) {
            binder = new CapacityStub();
        }
        return binder;
    }

    public static class CapacityStub extends ICapacity.Stub {
        @Override
        public long getRemainingTime() {
            long recorded = PrefsUtil.getLongFrom("capacity_record_time", 0L, "batteryMonitor");
            if (recorded <= 0 || System.currentTimeMillis() - recorded > MAX_AGE) {
                return 0L;
            }
            return PrefsUtil.getLongFrom("capacity_per_level_time", 0L, "batteryMonitor");
        }

        @Override
        public void setRecordTime(long time) {
            PrefsUtil.putLong("capacity_record_time", time, "batteryMonitor");
        }

        @Override
        public void setPerLevelTime(long millis) {
            PrefsUtil.putLong("capacity_per_level_time", millis, "batteryMonitor");
        }
    }
}
