package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;
import com.talrobex.newbattery.pctrl.monitor.Carrier;

import java.util.HashMap;
import java.util.Map;

/**
 * Battery monitor on the system battery broadcast. Each change goes to the result listener
 * registered for its type and to changeListener (updated, then changed with the type).
 */
public class CarrierMonitorImpl implements CarrierMonitor {
    public final Context context;
    public final Map<Integer, CarrierResultListener> listeners = new HashMap<>();
    public CarrierChangeListener changeListener;
    public boolean registered;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BatteryInfo info = new BatteryInfo();
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            info.level = level < 0 || scale <= 0 ? 0 : level * 100 / scale;
            dispatch(TYPE_BATTERY, new Carrier(info));
        }
    };

    public CarrierMonitorImpl(Context context) {
        this.context = context;
    }

    public void register(Map<Integer, CarrierResultListener> map) {
        listeners.putAll(map);
        if (!registered && listeners.containsKey(TYPE_BATTERY)) {
            registered = true;
            context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    public void dispatch(int type, Carrier carrier) {
        CarrierResultListener listener = listeners.get(type);
        if (listener != null) {
            listener.onCarrierResult(type, carrier);
        }
        if (changeListener != null) {
            changeListener.onCarrierUpdated(carrier);
            changeListener.onCarrierChanged(type, carrier);
        }
    }

    public void unRegisterAll() {
        listeners.clear();
        changeListener = null;
        if (registered) {
            registered = false;
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                Logger2.log("CarrierMonitor", "unregister", e);
            }
        }
    }
}
