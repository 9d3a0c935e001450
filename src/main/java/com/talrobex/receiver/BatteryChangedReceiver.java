package com.talrobex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppUtils2;
import unnamed.Logger2;

/**
 * One receiver shared by the battery-event triggers (battery changed, charger connected or
 * disconnected). Each listener names its actions; the receiver is registered once on the app
 * context for all of them and hands a broadcast to the listeners of its action.
 */
public class BatteryChangedReceiver extends BroadcastReceiver {

    public interface OnBatteryChangedListener {
        String[] getActions();

        void onReceive(Context context, Intent intent);
    }

    public static class Holder {
        public static final BatteryChangedReceiver INSTANCE = new BatteryChangedReceiver();
    }

    public final List<OnBatteryChangedListener> listeners = new CopyOnWriteArrayList<>();
    /** The actions the receiver is registered for now; empty while unregistered. */
    public Set<String> registeredActions = new TreeSet<>();

    public synchronized void register(OnBatteryChangedListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        updateRegistration();
    }

    public synchronized void unregister(OnBatteryChangedListener listener) {
        if (listeners.remove(listener)) {
            updateRegistration();
        }
    }

    /** Registers again when the listeners' actions changed; unregisters when none is left. */
    public final void updateRegistration() {
        Set<String> actions = new TreeSet<>();
        for (OnBatteryChangedListener listener : listeners) {
            String[] names = listener.getActions();
            if (names != null) {
                for (String name : names) {
                    if (name != null) {
                        actions.add(name);
                    }
                }
            }
        }
        if (actions.equals(registeredActions)) {
            return;
        }
        Context context = AppUtils2.appContext;
        try {
            if (!registeredActions.isEmpty()) {
                context.unregisterReceiver(this);
            }
            registeredActions = actions;
            if (!actions.isEmpty()) {
                IntentFilter filter = new IntentFilter();
                for (String action : actions) {
                    filter.addAction(action);
                }
                context.registerReceiver(this, filter);
            }
        } catch (Exception e) {
            Logger2.log("BatteryChangedReceiver", "register", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        for (OnBatteryChangedListener listener : listeners) {
            String[] actions = listener.getActions();
            if (actions == null) {
                continue;
            }
            for (String action : actions) {
                if (intent.getAction().equals(action)) {
                    try {
                        listener.onReceive(context, intent);
                    } catch (Exception e) {
                        Logger2.log("BatteryChangedReceiver", "listener", e);
                    }
                    break;
                }
            }
        }
    }
}
