package com.talrobex.newbattery.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A power-save mode: the device settings it sets. Stored as JSON in the value column of
 * save_mode_db (serialize / deserialize).
 */
public class SaveMode {
    public static final int SETTING_WIFI = 1;
    public static final int SETTING_BRIGHTNESS = 1 << 1;
    public static final int SETTING_SCREEN_TIMEOUT = 1 << 2;
    public static final int SETTING_CPU = 1 << 3;
    public static final int SETTING_BLUETOOTH = 1 << 4;
    public static final int SETTING_MOBILE_DATA = 1 << 5;
    public static final int SETTING_GPS = 1 << 6;
    public static final int SETTING_SYNC = 1 << 7;

    public String key;
    public String name;
    /** Which of the settings (SETTING_* bits) the device lets the app change. */
    public int settings;
    public boolean wifiEnabled;
    /** Screen brightness in percent; -1 for automatic. */
    public int brightness;
    /** Screen-off timeout in seconds. */
    public int screenTimeout;
    /** 0 normal, 1 moderate, 2 strong CPU saving. */
    public int cpuLevel;
    public boolean bluetoothEnabled;
    public boolean mobileDataEnabled;
    public boolean gpsEnabled;
    public boolean syncEnabled;

    public String serialize() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("name", name);
            json.put("settings", settings);
            json.put("wifi", wifiEnabled);
            json.put("brightness", brightness);
            json.put("screen_timeout", screenTimeout);
            json.put("cpu", cpuLevel);
            json.put("bluetooth", bluetoothEnabled);
            json.put("mobile_data", mobileDataEnabled);
            json.put("gps", gpsEnabled);
            json.put("sync", syncEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The mode a serialize() string describes; null for text that is not one. */
    public static SaveMode deserialize(String value) {
        if (value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            SaveMode mode = new SaveMode();
            mode.key = json.optString("key", null);
            mode.name = json.optString("name", null);
            mode.settings = json.optInt("settings");
            mode.wifiEnabled = json.optBoolean("wifi");
            mode.brightness = json.optInt("brightness", -1);
            mode.screenTimeout = json.optInt("screen_timeout", 30);
            mode.cpuLevel = json.optInt("cpu");
            mode.bluetoothEnabled = json.optBoolean("bluetooth");
            mode.mobileDataEnabled = json.optBoolean("mobile_data");
            mode.gpsEnabled = json.optBoolean("gps");
            mode.syncEnabled = json.optBoolean("sync");
            return mode;
        } catch (JSONException e) {
            return null;
        }
    }
}
