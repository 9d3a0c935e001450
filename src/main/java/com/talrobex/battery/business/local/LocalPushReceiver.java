/*
 * Starts local push work when a broadcast arrives, but skips it while the device is charging. It
 * first tries LocalPushService; if starting the service throws, it runs a PushTask on a background
 * thread instead.
 */
package com.talrobex.battery.business.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils2;
import unnamed.BatteryUtils;
import unnamed.Logger2;
import unnamed.PushInit;
import unnamed.PushTask;
import unnamed.ThreadUtils;

/**
 * @describe 启动本地推送服务
 */
public class LocalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Push setup runs before the charging check, so both the service path and the thread path
        // start from an initialized state.
        PushInit.init(); // 初始化推送
        if (BatteryUtils.isCharging()) {
            Logger2.log("local_push", "当前正在充电,略过");
        } else {
            try {
                Logger2.log("local_push", "尝试走Service");
                AppUtils2.application.startService(new Intent(AppUtils2.application, LocalPushService.class));
            } catch (Exception e) {
                Logger2.log(Logger2.LogLevel.INFO, "local_push", "normal start", e);
                Logger2.log("local_push", "Service开启失败 那就走后台线程");
                ThreadUtils.execute(new PushTask());
            }
        }
    }
}
