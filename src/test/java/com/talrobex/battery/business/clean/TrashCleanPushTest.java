package com.talrobex.battery.business.clean;

import static com.power.leidiandianchiyouhua.AppsTestSupport.waitFor;
import static com.talrobex.battery.business.clean.CleanTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;

import unnamed.LocalPushConfig;
import unnamed.PushInit;
import unnamed.TrashCleanPush;

/** A background scan that finds more junk than the threshold posts notification 4371, which opens the junk clean. */
@RunWith(RobolectricTestRunner.class)
public class TrashCleanPushTest extends AppProcessTest {

    @Test
    public void lotsOfJunkPostsThePushThatOpensTheJunkClean() throws Exception {
        Application app = CleanTestSupport.setUp();
        write(new File(Environment.getExternalStorageDirectory(), "work/big.log"), 3 * 1024 * 1024);
        LocalPushConfig config = new LocalPushConfig();
        config.criticalRubbish = 2;
        PushInit.config = config;
        // Pushes go out between 8 and 22 o'clock; the test runs at any hour.
        TrashCleanPush push = new TrashCleanPush() {
            @Override
            public boolean isCorrectPushTime() {
                return true;
            }
        };
        push.pushIfReady();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(4371) != null, 10000);
        Notification notification = shadowOf(nm).getNotification(4371);
        assertEquals("lds_clr_channel", notification.getChannelId());
        assertTrue(push.trashSize >= 3 * 1024 * 1024);
        ShadowPendingIntent pending = shadowOf(notification.contentIntent);
        Intent[] intents = pending.getSavedIntents();
        Intent clean = intents[intents.length - 1];
        assertEquals(TrashCleanActivity.class.getName(), clean.getComponent().getClassName());
        assertTrue(clean.getBooleanExtra("from_Local_push", false));
        assertNotNull(push.scanListener);
    }

    @After
    public void dropConfig() {
        // Later tests load the push config themselves.
        PushInit.config = null;
    }
}
