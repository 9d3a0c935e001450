package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talrobex.newbattery.model.SaveMode;

/**
 * Reads and changes the device settings a power-save mode touches. Each change is tried and a
 * refusal (missing permission, a setting apps may not change on this Android version) is logged.
 */
public class SettingsAdapter implements ModeSetter, ModeSettings {
    public final Context context;
    public final DeviceSettings settings;
    /** SaveMode.SETTING_* bits the app may change on this device; set by init(). */
    public int supported;

    public SettingsAdapter(Context context) {
        this.context = context.getApplicationContext();
        this.settings = new DeviceSettings(this.context);
    }

    public void init() {
        int mask = SaveMode.SETTING_CPU | SaveMode.SETTING_SYNC;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mask |= SaveMode.SETTING_WIFI;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
            mask |= SaveMode.SETTING_BRIGHTNESS | SaveMode.SETTING_SCREEN_TIMEOUT;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && BluetoothAdapter.getDefaultAdapter() != null) {
            mask |= SaveMode.SETTING_BLUETOOTH;
        }
        supported = mask;
    }

    /** Whether a Wi-Fi network is in use now (then a mode leaves Wi-Fi alone). */
    public boolean isAvailable() {
        return AppUtils2.isWifiConnected();
    }

    /** The current state of the settings, as a mode. */
    public SaveMode readCurrent() {
        SaveMode mode = new SaveMode();
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            mode.wifiEnabled = wifi != null && wifi.isWifiEnabled();
        } catch (Exception e) {
            Logger2.log("SettingsAdapter", "wifi state", e);
        }
        try {
            int auto = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            mode.brightness = auto == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ? -1
                    : Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
            mode.screenTimeout = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000) / 1000;
        } catch (Exception e) {
            Logger2.log("SettingsAdapter", "screen settings", e);
        }
        mode.cpuLevel = PrefsUtil.getInt("save_mode_cpu_level", 0);
        try {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            mode.bluetoothEnabled = bluetooth != null && bluetooth.isEnabled();
        } catch (Exception e) {
            Logger2.log("SettingsAdapter", "bluetooth state", e);
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mode.mobileDataEnabled = telephony != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && telephony.isDataEnabled();
        } catch (Exception e) {
            Logger2.log("SettingsAdapter", "data state", e);
        }
        try {
            LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            mode.gpsEnabled = location != null && location.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Logger2.log("SettingsAdapter", "gps state", e);
        }
        try {
            mode.syncEnabled = android.content.ContentResolver.getMasterSyncAutomatically();
        } catch (Exception e) {
            Logger2.log("SettingsAdapter", "sync state", e);
        }
        mode.settings = supported;
        return mode;
    }

    /** Changes one device setting each. */
    public static class DeviceSettings {
        public final Context context;

        public DeviceSettings(Context context) {
            this.context = context;
        }

        public boolean canWriteSystemSettings() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        }

        @SuppressWarnings("deprecation")
        public void setWifiEnabled(boolean enabled) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null && wifi.isWifiEnabled() != enabled) {
                    wifi.setWifiEnabled(enabled);
                }
            } catch (Exception e) {
                Logger2.log("SettingsAdapter", "set wifi", e);
            }
        }

        /** Percent of full brightness; -1 switches to automatic brightness. */
        public void setBrightness(int percent) {
            if (!canWriteSystemSettings()) {
                return;
            }
            try {
                if (percent < 0) {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                } else {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                            Math.max(1, Math.min(100, percent)) * 255 / 100);
                }
            } catch (Exception e) {
                Logger2.log("SettingsAdapter", "set brightness", e);
            }
        }

        public void setScreenTimeout(int seconds) {
            if (!canWriteSystemSettings() || seconds <= 0) {
                return;
            }
            try {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, seconds * 1000);
            } catch (Exception e) {
                Logger2.log("SettingsAdapter", "set screen timeout", e);
            }
        }

        /** The app's own CPU saving level: its background work reads it. */
        public void setCpuLevel(int level) {
            PrefsUtil.putInt("save_mode_cpu_level", level, null);
        }

        @SuppressWarnings({"deprecation", "MissingPermission"})
        public void setBluetoothEnabled(boolean enabled) {
            try {
                BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                if (bluetooth != null && bluetooth.isEnabled() != enabled) {
                    if (enabled) {
                        bluetooth.enable();
                    } else {
                        bluetooth.disable();
                    }
                }
            } catch (Exception e) {
                Logger2.log("SettingsAdapter", "set bluetooth", e);
            }
        }

        /** Only system apps may switch mobile data; elsewhere the refusal is logged. */
        public void setMobileDataEnabled(boolean enabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            try {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony != null && telephony.isDataEnabled() != enabled) {
                    telephony.setDataEnabled(enabled);
                }
            } catch (Exception e) {
                Logger2.log("SettingsAdapter", "set mobile data", e);
            }
        }

        /** Apps cannot switch location; a mode that wants it off only logs that it is on. */
        public void setGpsEnabled(boolean enabled) {
            try {
                LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (location != null && location.isProviderEnabled(LocationManager.GPS_PROVIDER) != enabled) {
                    Logger2.log("SettingsAdapter", "gps can only be switched by the user");
                }
            } catch (Exception e) {
                Logger2.log("SettingsAdapter", "gps state", e);
            }
        }
    }
}
