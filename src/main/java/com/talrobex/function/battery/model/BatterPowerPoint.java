package com.talrobex.function.battery.model;

/**
 * One recorded battery level (a row of battery_remainPower).
 */
public class BatterPowerPoint {
    /** Recording session the point belongs to (the recording process); level steps are measured within one. */
    public int group;
    /** 2 plugged in at this point, 1 charging, -1 discharging, -2 unplugged at this point. */
    public int status;
    /** Level in percent. */
    public int level;
    /** When it was recorded, ms. */
    public long time;
}
