package com.talrobex.battery.business.battery;

import com.talrobex.function.battery.activity.BaseMonitorBatteryHistoryActivity;

/**
 * 说明：单次记录详情
 */
public class MonitorBatteryHistoryActivity extends BaseMonitorBatteryHistoryActivity {

}
