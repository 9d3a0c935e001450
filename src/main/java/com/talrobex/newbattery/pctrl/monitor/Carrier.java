package com.talrobex.newbattery.pctrl.monitor;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

/**
 * One state change delivered by a CarrierMonitor: the battery reading it carries.
 */
public class Carrier {
    public final BatteryInfo batteryInfo;

    public Carrier(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }
}
