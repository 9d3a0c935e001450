/*
 * Feeds posted notifications into the shared notification box while the box switch preference is
 * on, which is its default. The first qualifying notification sets up the box. On the first run it
 * seeds whiteListPackages and starts a background package scan; on later runs it reloads saved
 * entries. It then creates the box's collections. Each notification is then queued or added to the
 * box and passed to the base handling.
 */
package com.talrobex.battery.business.clean;

import android.service.notification.StatusBarNotification;

import com.talrobex.function.messagebox.server.BaseMonitorNotificationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.ChannelSetter;
import unnamed.LaunchablePackageLoader;
import unnamed.Logger2;
import unnamed.NotificationBoxManager;
import unnamed.PrefsUtil;
import unnamed.AppUtils2;
import unnamed.ThreadUtils;

/**
 * 监听通知后台服务
 */
public class MonitorNotificationService extends BaseMonitorNotificationService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        ChannelSetter.setChannel("notification");
    }

    @Override
    public void onNotificationReceived(StatusBarNotification sbn) {
        // Notifications the box does not treat as cleanable, or with id Integer.MAX_VALUE, are
        // ignored.
        if (PrefsUtil.getBoolean("key_msg_box_switch", true) && notificationBox.isCleanable(sbn)
                && sbn.getId() != Integer.MAX_VALUE) {
            NotificationBoxManager box = notificationBox;
            Logger2.debug("Better", "\u6d88\u606f\u76d2\u5b50\u5f3a\u5236\u521d\u59cb\u5316onNotificationPosted",
                    Thread.currentThread().getName());
            // 首次收到通知时初始化消息盒子
            if (box.notificationsByPackage == null) {
                Logger2.debug("Better", "\u6d88\u606f\u76d2\u5b50\u5f3a\u5236\u521d\u59cb\u5316");
                if (box.notificationsByPackage == null) {
                    box.context = AppUtils2.appContext;
                    // Defaults to true and is stored as false here, so only the first setup seeds
                    // the map; later setups load msg_box_white instead.
                    if (PrefsUtil.getBoolean("key_is_first", true)) {
                        PrefsUtil.putBoolean("key_is_first", false, null);
                        HashMap<String, String> whiteList = box.whiteListPackages;
                        String selfPackage = AppUtils2.appConfig.packageName;
                        // Each entry maps a package name to itself, so the map works as a set of
                        // packages.
                        whiteList.put(selfPackage, selfPackage);
                        box.whiteListPackages.put("com.tencent.mobileqq", "com.tencent.mobileqq");
                        box.whiteListPackages.put("com.tencent.mm", "com.tencent.mm");
                        box.whiteListPackages.put("com.immomo.momo", "com.immomo.momo");
                        box.whiteListPackages.put("com.qihoo360.talrobex.cooling", "com.qihoo360.talrobex.cooling");
                        box.whiteListPackages.put("com.android.server.telecom", "com.android.server.telecom");
                        box.whiteListPackages.put("com.android.phone", "com.android.phone");
                        box.whiteListPackages.put("com.samsung.android.app.smartcapture", "com.samsung.android.app.smartcapture");
                        synchronized (box.whiteListPackages) {
                            // LaunchablePackageLoader gets the box and runs through ThreadUtils,
                            // so setup does not wait for it.
                            ThreadUtils.execute(new LaunchablePackageLoader(box));
                        }
                    } else {
                        HashMap<String, String> map = PrefsUtil.getAll("msg_box_white");
                        if (map != null) {
                            box.whiteListPackages.putAll(map);
                        }
                    }
                    // Once notificationsByPackage is non-null, later notifications skip this whole
                    // setup.
                    box.notificationsByPackage = new LinkedHashMap<>();
                    box.cachedNotificationsByPackage = new LinkedHashMap<>();
                    box.notificationGroups = new ArrayList<>();
                    box.appInfos = new ArrayList<>();
                }
            }
            // While enabled, notifications are only appended to box.notifications; otherwise each
            // is added and the app list is rebuilt at once.
            if (box.enabled) {
                box.notifications.add(sbn);
            } else {
                box.addNotification(sbn);
                box.refreshAppList();
            }
            handleNotification(sbn);
        }
    }

    @Override
    public void handleListenerDisconnected() {
    }

    @Override
    public void onServiceDestroyed() {
    }
}
