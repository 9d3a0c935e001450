/*
 * Condition keyed "time_interval" that holds once more milliseconds than its value have passed
 * since TriggerManager's last trigger time.
 */
package unnamed;

import android.os.SystemClock;

public class TimeIntervalCondition extends ConditionalItem<Long> {
    public TimeIntervalCondition(Long l) {
        super(l);
    }

    @Override
    public boolean isEnabled() {
        // Measured with elapsedRealtime, in either direction; for example, a value of 3600000
        // needs more than an hour.
        return Math.abs(SystemClock.elapsedRealtime() - TriggerManager.getInstance().lastTriggerTime) > value;
    }

    @Override
    public String getKey() {
        return "time_interval";
    }
}
