/*
 * Service that supplies the base battery power service with its notification id, icon, channel and
 * click target, plus a screen-on popup rule. Callers start it through startPowerChangeService,
 * which stores the state in the intent.
 */
package com.talrobex.battery.business.battery;

import android.content.Intent;
import android.os.Build;

import com.talrobex.function.battery.BaseBatteryPowerService;
import com.power.leidiandianchiyouhua.R;

import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.BatteryServiceHelper;
import unnamed.ConfigHolder;
import unnamed.Logger2;
import unnamed.AppUtils2;

public class BatteryPowerService extends BaseBatteryPowerService {
    public static final int DEFAULT_FLAG = 0;

    public static void startPowerChangeService(int state) {
        Intent intent = createPowerChangeIntent(state);
        // Below Android O the service is started directly; from O on it starts only when
        // AppHelper.isBenchmarkInstalled() returns true, and otherwise the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            BatteryServiceHelper.startServiceSafely(intent);
        } else {
            if (AppHelper.isBenchmarkInstalled()) {
                BatteryServiceHelper.startServiceSafely(intent);
            }
        }
    }

    public static Intent createPowerChangeIntent(int state) {
        return new Intent(AppUtils2.appContext, BatteryPowerService.class)
                .putExtra("key_battery_power_change", state);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Popup 101 needs a screen-on action, BatteryServiceHelper.shouldShowPopup() and more time
        // since lastShowTime than the configured interval; e.g. with an interval of 60000 ms and
        // the last popup 30 s ago, nothing is shown.
        if (intent != null
                && intent.getAction() != null
                && Intent.ACTION_SCREEN_ON.equals(intent.getAction())
                && BatteryServiceHelper.shouldShowPopup()
                && (System.currentTimeMillis() - lastShowTime > ConfigHolder.powerPopupInterval.getValue())) {
            Logger2.log("BatteryPowerService", "ACTION_SCREEN_ON and show");
            showPopup(101);
        }

    }

    @Override
    public Intent getClickIntent() {
        // A notification click opens the battery info screen with push_click set to true.
        return new Intent(this, MonitorBatteryInfoActivity.class).putExtra("push_click", true);
    }

    @Override
    public int getNotificationId() {
        return 4374;
    }

    @Override
    public int getSmallIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getChannelId() {
        return "lds_battery_channel";
    }


}
