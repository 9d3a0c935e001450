package com.talrobex.framework.utils;

import android.app.admin.DeviceAdminReceiver;

/**
 * Screen helpers; LockReceiver is the device admin that lets the one-tap lock call lockNow().
 */
public class PowerUtils {

    public static class LockReceiver extends DeviceAdminReceiver {
    }
}
