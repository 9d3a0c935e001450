package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings the trigger pages share (TriggerManager.triggerConfig; none means the defaults).
 */
public class TriggerConfig {

    /** Seconds a pop page stays before it moves on by itself. */
    public int autoNextSeconds = 6;

    /** Battery levels at which the low-battery trigger pops (while not charging). */
    public final List<BatteryItem> batteryItems = new ArrayList<>(Arrays.asList(new BatteryItem(20), new BatteryItem(10)));

    /** Battery temperature, degrees C, from which the high-temperature trigger pops. */
    public float highTempThreshold = 42f;

    public static class BatteryItem {
        public final int level;

        public BatteryItem(int level) {
            this.level = level;
        }
    }
}
