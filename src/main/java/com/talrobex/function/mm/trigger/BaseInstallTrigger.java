package com.talrobex.function.mm.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.BaseTrigger;
import unnamed.Logger2;

/**
 * A trigger on package broadcasts (install, replace, remove): while it runs, a receiver for
 * getActions() (scheme "package") passes each broadcast to onPackageChanged.
 */
public abstract class BaseInstallTrigger extends BaseTrigger {

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.debug("general_ad", getSlotId() + " package event: " + (intent == null ? null : intent.getAction()));
            onPackageChanged();
        }
    };
    public boolean registered;

    public BaseInstallTrigger(@Nullable JSONObject config) {
        super(config);
    }

    /** The package broadcasts the trigger listens to. */
    public abstract String[] getActions();

    /** A package broadcast of getActions() arrived. */
    public abstract void onPackageChanged();

    @Override
    public synchronized void load() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : getActions()) {
            filter.addAction(action);
        }
        filter.addDataScheme("package");
        AppUtils2.appContext.registerReceiver(receiver, filter);
        registered = true;
    }

    @Override
    public synchronized void prepare() {
        if (!registered) {
            return;
        }
        registered = false;
        try {
            AppUtils2.appContext.unregisterReceiver(receiver);
        } catch (Exception e) {
            Logger2.debug("general_ad", getSlotId() + " receiver not registered");
        }
    }
}
