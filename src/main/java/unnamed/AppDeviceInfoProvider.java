package unnamed;

import com.talrobex.battery.application.BatteryApplication;

import java.util.Map;

/**
 * The app's side of the ad system (DeviceInfoProvider.INSTANCE, AdSdkInitializer's reporter):
 * ad events and stat events go to the app's Analytics, privacy is the app's accepted terms, and the
 * first launch is the time kept in the "app" prefs (key "first_launch_time"). The host keeps no
 * own ad config copies, positions or blocked positions: the rest answers as Empty does.
 */
public class AppDeviceInfoProvider extends DeviceInfoProvider.Empty {

    /** The kept first launch; the first call (the app's start) keeps now. */
    @Override
    public long getFirstLaunchTime() {
        long time = PrefsUtil.getLongFrom("first_launch_time", 0L, "app");
        if (time <= 0L) {
            time = System.currentTimeMillis();
            PrefsUtil.putLong("first_launch_time", time, "app");
        }
        return time;
    }

    @Override
    public boolean isPrivacyAccepted() {
        return BatteryApplication.isPrivacyAccepted();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void trackEvent(String eventName, String eventType, Map<String, String> params) {
        Analytics.getInstance().onEvent(eventName, eventType);
    }

    @Override
    public void putValue(String key, String value) {
        Analytics.getInstance().onEvent(key, value);
    }

    /** A stat event of the new ad system that module_4 lets through (TypeActionHandler). */
    @Override
    public void setPrivacyConfig(BaseStatEvent setting) {
        Analytics.getInstance().onEvent(setting.type, setting.typeKey);
    }

    @Override
    public void reportClick(boolean download) {
        Analytics.getInstance().onEvent("ad_click", download ? "download" : "open");
    }
}
