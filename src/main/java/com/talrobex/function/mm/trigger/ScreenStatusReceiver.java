package com.talrobex.function.mm.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppUtils2;
import unnamed.Logger2;

/**
 * Screen off / screen on / unlock, passed on to the triggers that listen for them. The system
 * receiver is registered with the first listener and removed with the last one; each callback
 * gets the event's source name.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    public interface ScreenListener {
        void onScreenOff(String source);

        void onScreenOn(String source);

        void onUserPresent(String source);
    }

    private static final List<ScreenListener> listeners = new CopyOnWriteArrayList<>();
    private static ScreenStatusReceiver receiver;

    public static synchronized void addListener(ScreenListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            receiver = new ScreenStatusReceiver();
            AppUtils2.appContext.registerReceiver(receiver, filter);
        }
    }

    public static synchronized void removeListener(ScreenListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            try {
                AppUtils2.appContext.unregisterReceiver(receiver);
            } catch (Exception e) {
                Logger2.debug("general_ad", "screen receiver not registered");
            }
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        for (ScreenListener listener : listeners) {
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    listener.onScreenOff("screen_off");
                    break;
                case Intent.ACTION_SCREEN_ON:
                    listener.onScreenOn("screen_on");
                    break;
                case Intent.ACTION_USER_PRESENT:
                    listener.onUserPresent("user_present");
                    break;
                default:
                    break;
            }
        }
    }
}
