package com.talrobex.receiver;

import static com.power.leidiandianchiyouhua.TabSupport.app;
import static com.power.leidiandianchiyouhua.TabSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.power.leidiandianchiyouhua.AppProcessTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;

/**
 * The battery-event triggers share one receiver; each hears only the actions it
 * names, and nothing once it unregisters.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryChangedReceiverTest extends AppProcessTest {

    static class Listener implements BatteryChangedReceiver.OnBatteryChangedListener {
        final String action;
        final List<String> heard = new ArrayList<>();

        Listener(String action) {
            this.action = action;
        }

        @Override
        public String[] getActions() {
            return new String[]{action};
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            heard.add(intent.getAction());
        }
    }

    @Test
    public void dispatchesByAction() {
        AppUtils2.appContext = app();
        Listener connected = new Listener(Intent.ACTION_POWER_CONNECTED);
        Listener disconnected = new Listener(Intent.ACTION_POWER_DISCONNECTED);
        BatteryChangedReceiver receiver = BatteryChangedReceiver.Holder.INSTANCE;
        receiver.register(connected);
        receiver.register(disconnected);

        app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle();
        assertEquals(1, connected.heard.size());
        assertTrue(disconnected.heard.isEmpty());

        receiver.unregister(connected);
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle();
        assertEquals(1, connected.heard.size());
        assertEquals(1, disconnected.heard.size());
        receiver.unregister(disconnected);
        assertTrue(receiver.registeredActions.isEmpty());
    }
}
