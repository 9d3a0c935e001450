package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.texts;
import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.battery.business.result.CommonResultAnimActivity;
import com.talrobex.function.messagebox.activity.MessageSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationListenerService;

import unnamed.NotificationBoxManager;
import unnamed.PrefsUtil;

/**
 * With notification access the box takes other apps' notifications (the originals go,
 * the box notification 65296 shows), the list shows them, the clean empties the box and opens the
 * result (type 4); the settings switch turns the box off.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest extends AppProcessTest {

    @Test
    public void boxTakesNotificationsListShowsThemCleanEmptiesIt() throws Exception {
        Application app = CleanTestSupport.setUp();
        PrefsUtil.putBoolean("key_is_first", false, null);
        NotificationBoxManager.instance = null;
        installApp(app, "com.example.chat", "Chat");
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MonitorNotificationService.class).flattenToString());

        MonitorNotificationService service = Robolectric.buildService(MonitorNotificationService.class).create().get();
        ShadowNotificationListenerService listener = shadowOf(service);
        StatusBarNotification sbn = notification(app, "com.example.chat", 7, "Ann", "see you at 8");
        listener.addActiveNotification(sbn);
        service.onNotificationPosted(sbn);

        NotificationBoxManager box = NotificationBoxManager.getInstance();
        assertEquals(1, box.getTotalCount());
        assertEquals(0, service.getActiveNotifications().length);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(65296));

        // The open page sees the access and goes on to the list.
        MessageBoxOpenActivity open = Robolectric.buildActivity(MessageBoxOpenActivity.class, MessageBoxOpenActivity.newIntent()).setup().get();
        assertTrue(open.isFinishing());
        Intent listIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), listIntent.getComponent().getClassName());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, listIntent).setup().get();
        list.listView.expandGroup(0);
        waitFor(() -> texts(list.listView).contains("see you at 8"), 2000);
        assertTrue(texts(list.listView).contains("Chat"));

        list.findViewById(com.talrobex.function.R.id.msg_list_clean).performClick();
        Intent clearIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageBoxClearActivity.class.getName(), clearIntent.getComponent().getClassName());
        Robolectric.buildActivity(MessageBoxClearActivity.class, clearIntent).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("extra_page_type", 0));
        assertEquals(1, next.getIntExtra("extra_notification_count", 0));
        assertEquals(0, box.getTotalCount());
        assertNull(shadowOf(nm).getNotification(65296));

        // Switched off in the settings, the box leaves new notifications where they are.
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class, MessageSettingActivity.newIntent()).setup().get();
        settings.switchImage.performClick();
        assertFalse(PrefsUtil.getBoolean("key_msg_box_switch", true));
        StatusBarNotification later = notification(app, "com.example.chat", 8, "Ann", "late");
        listener.addActiveNotification(later);
        service.onNotificationPosted(later);
        assertEquals(0, box.getTotalCount());
        assertEquals(1, service.getActiveNotifications().length);
    }

    /** Two chats an app posts under one id with different tags stay two messages in the box. */
    @Test
    public void boxKeepsNotificationsSharingAnIdUnderOtherTags() throws Exception {
        Application app = CleanTestSupport.setUp();
        PrefsUtil.putBoolean("key_is_first", false, null);
        NotificationBoxManager.instance = null;
        installApp(app, "com.example.chat", "Chat");
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MonitorNotificationService.class).flattenToString());

        MonitorNotificationService service = Robolectric.buildService(MonitorNotificationService.class).create().get();
        StatusBarNotification ann = notification(app, "com.example.chat", 7, "Ann", "see you at 8");
        StatusBarNotification bob = new StatusBarNotification("com.example.chat", "com.example.chat", 7, "bob", 10123, 0,
                ann.getNotification(), Process.myUserHandle(), null, System.currentTimeMillis());
        service.onNotificationPosted(ann);
        service.onNotificationPosted(bob);
        assertEquals(2, NotificationBoxManager.getInstance().getTotalCount());
    }

    static void installApp(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static StatusBarNotification notification(Application app, String packageName, int id, String title, String text) {
        Notification n = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        return new StatusBarNotification(packageName, packageName, id, null, 10123, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
