package unnamed;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备信息提供者接口
 */
public interface DeviceInfoProvider {

    /**
     * Adding a method to this interface also requires an override in Empty below, or it stops
     * compiling.
     */
    void setLoadCallback(AdData adModel);

    void reportSuccess(AdData adModel);

    void reportFailure(AdData adModel);

    void reportShow(AdData adModel);

    boolean isEnabled(String feature);

    boolean isPackageInstalled(String tag);

    String getOAID();

    void setPrivacyConfig(BaseStatEvent setting);

    boolean isInitialized();

    void setDebugMode(boolean debug);

    /**
     * The JSON getters may return null, as EMPTY does, so callers must check before reading
     * fields.
     */
    JSONObject getDeviceInfo();

    JSONObject getUserInfo();

    JSONObject getAppInfo();

    JSONObject getExtraInfo();

    JSONObject getConfigJson();

    /**
     * A value of 0 means no update time is known; EMPTY always returns 0.
     */
    long getLastUpdateTime();

    void handleIntent(Intent intent);

    String getDecryptedValue(String key);

    boolean hasKey(String key);

    void putValue(String key, String value);

    @Deprecated
    boolean isTrackingLimited();

    /**
     * May return null rather than an empty list, as EMPTY does.
     */
    List<BiddingAdConfig.AdTypeItem> getBiddingItems(String appId);

    Map<String, AdConfigItem> getAdConfigs();

    boolean isReady();

    /**
     * 空实现,所有方法返回默认值
     */
    /** First launch of the app (ms); new-user shielding counts from here. */
    long getFirstLaunchTime();

    /** Why the host blocks ads on this position, or empty when it does not. */
    String getBlackInfo(String adPos);

    boolean isLockAdPos(String adPos);

    boolean isOuterAdPos(String adPos);

    /** Whether the host removes an ad already shown on this position. */
    boolean isShieldRemoveAd(String adPos);

    boolean isPrivacyAccepted();

    /** An ad was clicked; download when it is an app-download ad. */
    void reportClick(boolean download);

    /**
     * The host's own copies of the old ad system's config blocks, used instead of the server's when
     * not null.
     */
    JSONObject getAdExtraConfig();

    JSONObject getAdTypeConfig();

    JSONObject getAdPosConfig();

    JSONObject getGoldAdTypeConfig();

    JSONObject getNewUserAdTypeConfig();

    /** Positions the host always has (old ad system); may be null. */
    Map<String, AdPosConfig> getDefaultAdPositions();

    /** When an ad was last shown (ms); 0 when never. */
    long getLastShowTime();

    /** Width (dp) of express ads of a style. */
    int getAdWidth(String adType);

    /** The host's built-in id groups of a style, used when the config has none; may be null. */
    java.util.List<AdConfigEntry> getGroupsByType(String adType);

    /** The app's implementation. */
    DeviceInfoProvider INSTANCE = new AppDeviceInfoProvider();

    DeviceInfoProvider EMPTY = new Empty();

    /** The empty implementation: every method answers its default. */
    class Empty implements DeviceInfoProvider {
        @Override
        public long getFirstLaunchTime() {
            return 0L;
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
        public boolean isPrivacyAccepted() {
            return false;
        }

        @Override
        public void reportClick(boolean download) {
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
            android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
            return (int) (metrics.widthPixels / metrics.density);
        }

        @Override
        public java.util.List<AdConfigEntry> getGroupsByType(String adType) {
            return null;
        }


        // Every boolean query answers false, so code guarded by isEnabled, hasKey or isReady skips
        // its work while this instance is in use.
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
            return 0;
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
        public void putValue(String key, String value) {
        }

        @Override
        public boolean isTrackingLimited() {
            return false;
        }


        @Override
        public void setPrivacyConfig(BaseStatEvent config) {
        }

        @Override
        public void setLoadCallback(AdData callback) {
        }

        @Override
        public void reportSuccess(AdData callback) {
        }

        @Override
        public void reportFailure(AdData callback) {
        }

        @Override
        public void reportShow(AdData callback) {
        }

        @Override
        public Map<String, AdConfigItem> getAdConfigs() {
            return null;
        }

        @Override
        public List<BiddingAdConfig.AdTypeItem> getBiddingItems(String appId) {
            return null;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        // trackEvent is declared after this class, but it must still implement it.
        @Override
        public void trackEvent(String eventName, String eventType, Map<String, String> params) {
        }
    }

    void trackEvent(String eventName, String eventType, Map<String, String> params);
}
