package unnamed;

/**
 * Settings the trigger pages share (TriggerManager.triggerConfig; none means the defaults).
 */
public class TriggerConfig {

    /** Seconds a pop page stays before it moves on by itself. */
    public int autoNextSeconds = 6;
}
