/*
 * Acts on the high-power dialog choice by saving it as the "high_power_consumption" preference and
 * refreshing the activity's permission state; only switching it on also moves the activity on to
 * its next permission.
 */
package unnamed;

import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;

// 向下传递接口回调
public class PermissionCallbackImpl implements DialogListener {

    public final AbsOneKeyPermissionActivity activity;

    public PermissionCallbackImpl(AbsOneKeyPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHighPowerOff() {
        PrefsUtil.putBoolean("high_power_consumption", false, null);
        activity.updatePermissionState(0);
    }

    @Override
    public void onHighPowerOn() {
        PrefsUtil.putBoolean("high_power_consumption", true, null);
        activity.updatePermissionState(0);
        activity.startNextPermission();
    }
}
