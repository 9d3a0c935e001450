/*
 * Applies the notificationConfig module settings to the foreground-notification preferences and
 * starts services to match. If the update failed or the config is null, battery watching is turned
 * off and tools on. On success, the refresh time and both flags from the JSON are stored, and the
 * power-change service or the main service starts only when its flag is true and its preference
 * key is absent. The update is always reported as handled.
 */
package unnamed;

import android.os.Build;

import com.talrobex.battery.business.battery.BatteryPowerService;
import com.talrobex.battery.business.service.TalrobexService;

import org.json.JSONObject;

public class NotificationConfigHandler extends ModuleConfigTask {
    // 重写于 ModuleConfigTask
    @Override
    public boolean onConfigUpdated(boolean success, JSONObject config) {
        Logger2.debug("GlobalCommonConfig", "notificationConfig: " + success + ", " + config);
        if (!success || config == null) {
            PrefsUtil.putBoolean("key_battery_watch", false, "sp_foreground_notification");
            PrefsUtil.putBoolean("key_tools", true, "sp_foreground_notification");
            // The main service is started only while the temp_notify_bar key is absent from the
            // c_s_f store.
            if (!PrefsUtil.containsKey("temp_notify_bar", "c_s_f")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppHelper.isBenchmarkInstalled()) {
                    TalrobexService.createIntent();
                } else {
                    BatteryServiceHelper.startServiceSafely(TalrobexService.createIntent());
                }
            }
        } else {
            PrefsUtil.putLong("key_last_refresh_time", System.currentTimeMillis(), "sp_foreground_notification");
            // Missing keys read as false, so an empty JSON object turns both features off but
            // still updates the refresh time.
            boolean optBoolean = config.optBoolean("battery_watch", false);
            PrefsUtil.putBoolean("key_battery_watch", optBoolean, "sp_foreground_notification");
            if (optBoolean) {
                int flag = BatteryPowerService.DEFAULT_FLAG;
                if (!PrefsUtil.containsKey("sp_setting_notify_monitorpower_enable", "batteryMonitor")) {
                    BatteryServiceHelper.startServiceSafely(BatteryPowerService.createPowerChangeIntent(AppHelper.isBenchmarkInstalled() ? 100 : 101));
                }
            }
            boolean optBoolean2 = config.optBoolean("tools", false);
            PrefsUtil.putBoolean("key_tools", optBoolean2, "sp_foreground_notification");
            if (optBoolean2 && !PrefsUtil.containsKey("temp_notify_bar", "c_s_f")) {
                BatteryServiceHelper.startServiceSafely(TalrobexService.createIntent());
            }
        }
        return true;
    }

    // 重写于 ModuleConfigTask
    @Override
    public String getModuleName() {
        return "notificationConfig";
    }
}
