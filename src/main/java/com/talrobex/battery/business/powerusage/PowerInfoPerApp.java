package com.talrobex.battery.business.powerusage;

/**
 * One installed app in the power-use list: its usage time today and its share. Sorted by usage
 * time, longest first.
 */
public class PowerInfoPerApp implements Comparable<PowerInfoPerApp> {
    public enum AppType {
        USER_APP, SYSTEM_APP
    }

    public String appName;
    public String packageName;
    public AppType type;
    /** Seen running (or used) in the last load. */
    public boolean running;
    /** A user app in use. */
    public boolean active;
    /** Seconds in the foreground (CPU ticks before Android O). */
    public long usageTime;
    public double percent;

    @Override
    public int compareTo(PowerInfoPerApp other) {
        return Long.compare(other.usageTime, usageTime);
    }
}
