package unnamed;

import android.content.Context;

import com.talrobex.newbattery.model.SaveMode;

/**
 * The power-save modes: the built-in smart (mode.balance), long (mode.limit) and sleep
 * (mode.sleep) modes, the user's custom mode (mode.custom, once saved) and the current device state.
 */
public class SaveModeManager {
    private static SaveModeManager instance;

    public final Context context;

    private SaveModeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SaveModeManager getInstance(Context context) {
        if (instance == null) {
            instance = new SaveModeManager(context);
        }
        return instance;
    }

    /** The mode of that key; null for an unknown key or a custom mode never saved. */
    public SaveMode getMode(String key) {
        SaveMode mode;
        switch (key) {
            case "mode.balance":
                mode = preset(key, "balance", true, 50, 30, 1, false, true, false, true);
                break;
            case "mode.limit":
                mode = preset(key, "limit", false, 20, 15, 2, false, true, false, false);
                break;
            case "mode.sleep":
                mode = preset(key, "sleep", false, 10, 15, 2, false, false, false, false);
                break;
            case "mode.custom":
                return SaveMode.deserialize(PrefsUtil.getString("save_mode_custom"));
            default:
                return null;
        }
        mode.settings = currentAdapter().supported;
        return mode;
    }

    /** The device's settings as they are now. */
    public SaveMode getCurrentMode() {
        SaveMode mode = currentAdapter().readCurrent();
        mode.key = "mode.current";
        mode.name = "current";
        return mode;
    }

    private SettingsAdapter currentAdapter() {
        SettingsAdapter adapter = new SettingsAdapter(context);
        adapter.init();
        return adapter;
    }

    private static SaveMode preset(String key, String name, boolean wifi, int brightness, int timeout, int cpu,
                                   boolean bluetooth, boolean data, boolean gps, boolean sync) {
        SaveMode mode = new SaveMode();
        mode.key = key;
        mode.name = name;
        mode.wifiEnabled = wifi;
        mode.brightness = brightness;
        mode.screenTimeout = timeout;
        mode.cpuLevel = cpu;
        mode.bluetoothEnabled = bluetooth;
        mode.mobileDataEnabled = data;
        mode.gpsEnabled = gps;
        mode.syncEnabled = sync;
        return mode;
    }
}
