package unnamed;

import android.content.Intent;

import com.talrobex.battery.application.BatteryApplication;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's side of the ad system (DeviceInfoProvider.INSTANCE, AdSdkInitializer's reporter):
 * ad events and stat events go to the app's Analytics, privacy is the app's accepted terms, and the
 * first launch is the time kept in the "app" prefs (key "first_launch_time"). The host keeps no
 * own ad config copies, positions or blocked positions.
 */
public class AppDeviceInfoProvider implements DeviceInfoProvider {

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

    @Override
    public String getBlackInfo(String adPos) {
        return "";
    }

    @Override
    public boolean isLockAdPos(String adPos) {
        return false;
    }

    @Override
    public boolean isOuterAdPos(String adPos) {
        return false;
    }

    @Override
    public boolean isShieldRemoveAd(String adPos) {
        return false;
    }

    @Override
    public JSONObject getAdExtraConfig() {
        return null;
    }

    @Override
    public JSONObject getAdTypeConfig() {
        return null;
    }

    @Override
    public JSONObject getAdPosConfig() {
        return null;
    }

    @Override
    public JSONObject getGoldAdTypeConfig() {
        return null;
    }

    @Override
    public JSONObject getNewUserAdTypeConfig() {
        return null;
    }

    @Override
    public Map<String, AdPosConfig> getDefaultAdPositions() {
        return null;
    }

    @Override
    public long getLastShowTime() {
        return 0L;
    }

    @Override
    public int getAdWidth(String adType) {
        return DeviceInfoProvider.EMPTY.getAdWidth(adType);
    }

    @Override
    public List<AdConfigEntry> getGroupsByType(String adType) {
        return null;
    }

    @Override
    public void setLoadCallback(AdData adModel) {
    }

    @Override
    public void reportSuccess(AdData adModel) {
    }

    @Override
    public void reportFailure(AdData adModel) {
    }

    @Override
    public void reportShow(AdData adModel) {
    }

    @Override
    public boolean isEnabled(String feature) {
        return false;
    }

    @Override
    public boolean isPackageInstalled(String tag) {
        return false;
    }

    @Override
    public String getOAID() {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public JSONObject getDeviceInfo() {
        return null;
    }

    @Override
    public JSONObject getUserInfo() {
        return null;
    }

    @Override
    public JSONObject getAppInfo() {
        return null;
    }

    @Override
    public JSONObject getExtraInfo() {
        return null;
    }

    @Override
    public JSONObject getConfigJson() {
        return null;
    }

    @Override
    public long getLastUpdateTime() {
        return 0L;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public String getDecryptedValue(String key) {
        return null;
    }

    @Override
    public boolean hasKey(String key) {
        return false;
    }

    @Override
    public boolean isTrackingLimited() {
        return false;
    }

    @Override
    public List<AdConfig4.AdTypeItem> getBiddingItems(String appId) {
        return null;
    }

    @Override
    public Map<String, AdConfigItem> getAdConfigs() {
        return null;
    }
}
