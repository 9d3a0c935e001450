/*
 * Holds app-wide glue code: callback objects handed to battery, message, push and ad modules, ad
 * SDK start-up, preference-backed usage tracking, and small view and permission helpers. The
 * static SDK id fields stay null until something assigns them; resetSdkConfig sets them to empty
 * strings, and initAdSdk copies whatever they hold into the ad SDK config. PushClickHandler turns
 * a notification click into an intent, copies the JSON payload into its extras, and falls back to
 * the main screen when the target is blank, not whitelisted or has no launcher entry. Some helpers
 * share preference keys: isRecentlyUsed and getCleanUseDate both read the per-function use date.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.talrobex.battery.business.battery.BatteryPowerService;
import com.talrobex.battery.business.clean.MemoryBoostActivity;
import com.talrobex.battery.business.daemon.DaemonConfigModule;
import com.talrobex.battery.business.clean.MessageListActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.battery.business.opt.PowerSavingActivity;
import com.talrobex.battery.business.ui.TalrobexBrowserActivity;
import com.talrobex.battery.home.MainActivity;
import com.talrobex.battery.home.data.ToolBoxOpts;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
    /**
     * Ad SDK ids. They stay null until assigned, and initAdSdk copies them into AdSdkConfig as
     * they are.
     */
    public static String dpSdkAppId = null;
    public static String dpSdkSecureKey = null;
    public static String logAppId = null;
    /**
     * Cache for isBenchmarkInstalled. Null means the install check has not run yet in this
     * process.
     */
    public static Boolean benchmarkInstalled = null;
    /**
     * Set by resetSdkConfig to an entry whose content and element ids are both 0.
     */
    public static EntryConfig.ContentEntry entryConfig = null;
    public static String dpSdkPartner = null;

    public static class TaskCallbackImpl implements TaskCallback {
        public void runTask() {
            // Finishes every activity that ActivityStack tracks when the task callback fires.
            ActivityStack.INSTANCE.finishAllActivities();
        }
    }

    public static class BatteryCallbackImpl implements BatteryCallback {
        public void logEvent(@NonNull String stateInfo) {
            // Each battery state string is sent as an analytics event under the "newbattery"
            // category.
            Analytics.getInstance().onEvent("newbattery", stateInfo);
        }

        public void startBatteryService() {
            // Static field read kept for its class-initialization side effect
            int serviceId = BatteryPowerService.DEFAULT_FLAG;
            // The service intent is built and started only when BatteryServiceHelper.canStart
            // allows it. Both SDK branches then go through the same startServiceSafely call.
            if (BatteryServiceHelper.canStart()) {
                Intent intent = BatteryPowerService.createPowerChangeIntent(101);
                if (Build.VERSION.SDK_INT < 26) {
                    BatteryServiceHelper.startServiceSafely(intent);
                } else {
                    BatteryServiceHelper.startServiceSafely(intent);
                }
            }
        }
    }

    public static class EmptyCallbackImpl implements EmptyCallback2 {
    }

    public static class KeyedSingleton implements KeyedProvider {
        /**
         * Shared instance. It is created lazily and is never cleared.
         */
        public static KeyedSingleton instance = null;
        public String key;

        public KeyedSingleton(String key) {
            this.key = key;
        }

        /**
         * The first caller's key wins. Later calls return the same instance and ignore their
         * argument, so getInstance("a") and then getInstance("b") both give an object whose key is
         * "a".
         */
        public static KeyedSingleton getInstance(String str) {
            if (instance == null) {
                instance = new KeyedSingleton(str);
            }
            return instance;
        }
    }

    public static class InstallTimeProvider implements InstallInfo.InstallTimeSource {
        @Override
        public long getInstallTime() {
            // Returns -1 when no install time has been stored under this key.
            return PrefsUtil.getLong("indtalled_time", -1L);
        }
    }

    public static class MessageBoxProvider implements MessageBoxConfig {
        @Override
        public Map<String, String> getWhiteList() {
            // The whitelist has one entry: the benchmark package, mapped to itself.
            HashMap<String, String> hashMap = new HashMap<>(1);
            hashMap.put("com.talrobex.benchmark", "com.talrobex.benchmark");
            return hashMap;
        }

        @Override
        @RequiresApi(api = 18)
        public Intent createMessageListIntent(boolean z) {
            // Static field read kept for its class-initialization side effect
            int entryCount = MessageListActivity.DEFAULT_STATE;
            // Built from the application context and carries the from_box flag. The caller decides
            // whether the list was opened from the message box.
            Intent intent = new Intent(AppUtils2.application, MessageListActivity.class);
            intent.putExtra("from_box", z);
            return intent;
        }
    }

    public static class PushClickHandler implements PushCallback {
        public String tag;
        /**
         * Maps the four activity class names that a push may open to themselves. openActivity only
         * checks for the key, so the values are not used for routing.
         */
        public Map<String, String> whiteList;

        public PushClickHandler(String str) {
            this.tag = str;
            HashMap<String, String> hashMap = new HashMap<>(5);
            this.whiteList = hashMap;
            hashMap.put(TalrobexBrowserActivity.class.getName(), TalrobexBrowserActivity.class.getName());
            this.whiteList.put(PowerSavingActivity.class.getName(), PowerSavingActivity.class.getName());
            this.whiteList.put(TrashCleanActivity.class.getName(), TrashCleanActivity.class.getName());
            this.whiteList.put(MemoryBoostActivity.class.getName(), MemoryBoostActivity.class.getName());
        }

        /**
         * Copies each JSON field into the intent as a string extra, except "intent_tag_index",
         * which is parsed as an int. For example {"intent_tag_index":"3"} gives an int extra of 3,
         * while "x" logs the NumberFormatException and leaves that extra out. A null payload adds
         * no extras.
         */
        public final void attachExtras(Intent intent, JSONObject jSONObject) {
            if (jSONObject != null) {
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    String optString = jSONObject.optString(next);
                    if (TextUtils.equals(next, "intent_tag_index")) {
                        try {
                            intent.putExtra(next, Integer.parseInt(optString));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        intent.putExtra(next, optString);
                    }
                }
            }
            // from_notify is added on every call, even when the payload is null, so the opened
            // screen can tell it came from a notification.
            intent.putExtra("from_notify", true);
        }

        public void launchApp(JSONObject jSONObject) {
            PackageManager packageManager = AppUtils2.application.getPackageManager();
            // Uses the app's own launcher intent. If the package has no launcher entry, the method
            // falls back to the main activity.
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(AppUtils2.application.getPackageName());
            if (launchIntentForPackage != null) {
                launchIntentForPackage.setPackage((String) null);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is required because the start comes from
                // the Application context, not from an Activity.
                launchIntentForPackage.addFlags(268435456);
                attachExtras(launchIntentForPackage, jSONObject);
                try {
                    AppUtils2.application.startActivity(launchIntentForPackage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                openMainActivity();
            }
        }

        public void onUmengClick(UMessage uMessage) {
            // Only records an analytics event. The Umeng message itself is not read.
            Analytics.getInstance().onEvent("push", "umeng_click");
        }

        /**
         * Opens a whitelisted activity by class name. Null, blank or unknown names open the main
         * activity instead.
         */
        public void openActivity(String str, JSONObject jSONObject) {
            if (str == null) {
                openMainActivity();
                return;
            }
            String trim = str.trim();
            if (TextUtils.isEmpty(trim)) {
                openMainActivity();
            } else if (!this.whiteList.containsKey(trim)) {
                openMainActivity();
            } else {
                Intent intent = new Intent();
                // Sets the class by name, so only names in the whitelist reach this point. Any
                // other name has already been sent to openMainActivity.
                intent.setClassName(AppUtils2.application, trim.trim());
                attachExtras(intent, jSONObject);
                try {
                    Intent newMainIntent = MainActivity.newIntent();
                    // 335544320 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TOP. With
                    // startActivities the target lands on top of a fresh main activity, so
                    // pressing back returns to the main screen instead of leaving the app.
                    newMainIntent.addFlags(335544320);
                    AppUtils2.application.startActivities(new Intent[]{newMainIntent, intent});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Start failures are caught and logged so that a push click cannot crash the process.
         */
        public void openMainActivity() {
            try {
                Intent newMainIntent = MainActivity.newIntent();
                newMainIntent.addFlags(335544320);
                AppUtils2.application.startActivity(newMainIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void openUrl(String str, JSONObject jSONObject) {
            // The URL is trimmed before parsing. A null or whitespace-only URL opens the main
            // screen instead.
            if (str != null && !TextUtils.isEmpty(str.trim())) {
                // Opens the URL through an ACTION_VIEW intent. Whichever installed app handles the
                // URI scheme will show it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str.trim()));
                attachExtras(intent, jSONObject);
                intent.addFlags(268435456);
                try {
                    AppUtils2.application.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                openMainActivity();
            }
        }
    }

    public static class ZlhdCallbackImpl implements CallbackBridge {
        @Override
        public void clear() {
            DebugLog.log("");
        }

        @Override
        public String getToken() {
            // Returns the path of the APK download folder, creating it first if needed. It does
            // not return an auth token.
            return AppHelper.getApkDownloadDir().getAbsolutePath();
        }

        @Override
        public void onEvent(String str) {
            DebugLog.log(str);
        }

        @Override
        public void register(String str, AdItem item) {
            // Extras are cleared before parsing. If the JSON is malformed, the exception is logged
            // and the item is left with no extras.
            item.extras.clear();
            try {
                JSONObject jSONObject = new JSONObject(str);
                // Copies the four tracking URLs. A field missing from the JSON is stored as an
                // empty string.
                item.extras.put("zlhd_impr_url", jSONObject.optString("zlhd_impr_url", ""));
                item.extras.put("zlhd_download_start_url", jSONObject.optString("zlhd_download_start_url", ""));
                item.extras.put("zlhd_download_finish_url", jSONObject.optString("zlhd_download_finish_url", ""));
                item.extras.put("zlhd_install_finish_url", jSONObject.optString("zlhd_install_finish_url", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String resolve(AdItem item) {
            JSONObject jSONObject = new JSONObject();
            try {
                // Rebuilds the JSON from the four extras. With org.json, putting a null value
                // removes the key, so extras missing from the map are left out of the output.
                jSONObject.put("zlhd_impr_url", item.extras.get("zlhd_impr_url"));
                jSONObject.put("zlhd_download_start_url", item.extras.get("zlhd_download_start_url"));
                jSONObject.put("zlhd_download_finish_url", item.extras.get("zlhd_download_finish_url"));
                jSONObject.put("zlhd_install_finish_url", item.extras.get("zlhd_install_finish_url"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }

        @Override
        public void setListener(DownloadItem item) {
            Map<String, String> map = item.extras;
            // A null or empty extras map skips tracking entirely.
            if (!(map == null || map.isEmpty())) {
                String str = item.extras.get("zlhd_download_finish_url");
                if (!TextUtils.isEmpty(str)) {
                    // Fires the download-finish URL once, then removes it so that repeated
                    // callbacks for the same item do not report twice.
                    TrackerHolder.getInstance().track(str, "");
                    item.extras.remove("zlhd_download_finish_url");
                }
            }
        }

        @Override
        public void unregister(AdItem item) {
            Map<String, String> map = item.extras;
            if (!(map == null || map.isEmpty())) {
                String str = item.extras.get("zlhd_install_finish_url");
                if (!TextUtils.isEmpty(str)) {
                    // Same pattern for the install-finish URL: it is tracked once and then dropped
                    // from the extras.
                    TrackerHolder.getInstance().track(str, "");
                    item.extras.remove("zlhd_install_finish_url");
                }
            }
        }
    }

    public static boolean hasPermission(Activity activity, String str) {
        // Below API 23 permissions are granted at install time, so the check returns true.
        // Otherwise it compares with PERMISSION_GRANTED, which is 0.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(activity, str) == 0;
    }

    public static void initAdSdk() {
        Logger2.debug("ad_log", "init ad_sdk " + dpSdkPartner + " " + dpSdkAppId + " " + logAppId);
        AdSdkInitializer instance = AdSdkInitializer.Holder.instance;
        int versionCode = AppUtils2.appConfig.versionCode;
        AppConfig appConfig = AppUtils2.appConfig;
        String appKey = appConfig.appKey;
        AdSdkConfig config = new AdSdkConfig(null);
        config.appKey = appKey;
        config.dpSdkAppId = dpSdkAppId;
        config.logAppId = logAppId;
        config.dpSdkPartner = dpSdkPartner;
        config.extraInfo = null;
        config.enabled = true;
        // Both channel flags are true only when the configured channel is the empty string.
        config.isDefaultChannel = "".equals(appConfig.channel);
        config.isMainChannel = "".equals(AppUtils2.appConfig.channel);
        config.mediationConfig = null;
        config.customParams = null;
        config.versionCode = versionCode;
        config.reportVersionCode = versionCode;
        config.dpSdkSecureKey = dpSdkSecureKey;
        config.customConfig = null;
        config.autoInit = true;
        config.extraParams = null;
        config.testMode = false;
        config.debugMode = false;
        // The config is stored on the singleton before any initSdk call, so every platform init
        // below sees it.
        instance.config = config;
        Logger2.debug("sdk", "ad sdk config");
        MediationConfig mediationConfig = config.mediationConfig;
        if (mediationConfig != null) {
            MediationSettings.appId = mediationConfig.getAppId();
            MediationSettings.channel = mediationConfig.getChannel();
            MediationSettings.appKey = mediationConfig.getAppKey();
            MediationSettings.appSecret = mediationConfig.getAppSecret();
        }
        NetworkCpmManager gatherManager = NetworkCpmManager.InstanceHolder.INSTANCE;
        // The saved shield mask is restored only when the stored date equals today's formatted
        // date. On a new day the mask keeps whatever value the manager already has.
        if (TextUtils.equals(PrefsUtil.getStringFrom("date_of_data", "", "network_cpm_file"), AppUtils2.formatDate(new Date()))) {
            gatherManager.shieldMask = PrefsUtil.getIntFrom("", 0, "network_cpm_file");
            Logger2.log("", "\u6ca1\u6709\u8de8\u5929\uff0c\u4e4b\u524d\u8bb0\u5f55\u7684\u5c4f\u853d\u5e73\u53f0\uff1a" + gatherManager.shieldMask);
            // Each checked bit is reported under its own number: 4096 is reported as 1, 256 as 2,
            // 16 as 3 and 1 as 4. For example, a mask of 4112 (4096 + 16) reports 1 and 3.
            if ((gatherManager.shieldMask & 4096) == 4096) {
                ShieldAdManager.instance.reportCheatAd(1);
            }
            if ((gatherManager.shieldMask & 256) == 256) {
                ShieldAdManager.instance.reportCheatAd(2);
            }
            if ((gatherManager.shieldMask & 16) == 16) {
                ShieldAdManager.instance.reportCheatAd(3);
            }
            if ((gatherManager.shieldMask & 1) == 1) {
                ShieldAdManager.instance.reportCheatAd(4);
            }
        }
        // Static field reads kept for their class-initialization side effects
        BaseAdService baseAdService = BaseAdService.INSTANCE;
        AdDbManager adDbManager = AdDbManager.INSTANCE;
        Application application = AppUtils2.application;
        // The application is handed to AdDbManager before the cursor is set and before the SDKs
        // start.
        AdDbManager.application = application;
        // Restores the saved ad-load cursor, or -1 when none has been stored.
        adDbManager.setAdLoadSucCursor(new AtomicInteger(PrefsUtil.getIntFrom("shared_key_ad_load_suc_cursor", -1, "")));
        // The platforms are started in the order 3, 4, 2, 1.
        instance.initSdk(3);
        instance.initSdk(4);
        instance.initSdk(2);
        instance.initSdk(1);
        HashMap hashMap3 = new HashMap(8);
        hashMap3.put("splash", "");
        hashMap3.put("reward_video", "");
        hashMap3.put("feed", "");
        hashMap3.put("small_feed", "");
        hashMap3.put("full_screen_video_ad", "");
        hashMap3.put("interstitial", "");
        hashMap3.put("full_screen_interstitial", "");
        HashMap hashMap4 = new HashMap(4);
        hashMap4.put("", 3);
        hashMap4.put("", 4);
        hashMap4.put("", 2);
        hashMap4.put("pangle", 1);
        boolean adConfigEnabled = AdConfigCache.biddingEnabled;
    }

    public static void initCoolingWhiteList() {
        WhiteListLoader loader = WhiteListLoader.INSTANCE;
        String[] emptyList = new String[0];
        // On the main thread the whitelist load goes to a worker through ThreadUtils so that the
        // UI is not blocked. On other threads it runs inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.execute(new WhiteListLoadTask(loader, emptyList));
        } else {
            WhiteListStore.loadWhiteList(emptyList);
        }
        String[] strArr = {"com.talrobex.benchmark"};
        CoolingWhiteList coolingWhiteList = CoolingWhiteList.getInstance();
        for (String str : strArr) {
            // Adds the benchmark package to the in-memory cooling whitelist, keyed by itself.
            coolingWhiteList.packages.put(str, str);
        }
        HashMap<String, String> packages = coolingWhiteList.packages;
        if (packages != null) {
            int coolingMode = CoolingConfig.mode;
            // Passes the whole package map to PrefsUtil.replaceAll under the
            // "cooling_app_white_list" key.
            PrefsUtil.replaceAll("cooling_app_white_list", packages);
        }
    }

    public static boolean isBenchmarkInstalled() {
        // Checks once per process and caches the answer. Installing or removing the package later
        // is not seen until the process restarts.
        if (benchmarkInstalled == null) {
            benchmarkInstalled = Boolean.valueOf(AppUtils2.isAppInstalled("com.talrobex.benchmark"));
        }
        return benchmarkInstalled.booleanValue();
    }

    public static boolean isRecentlyUsed(int i) {
        long l = PrefsUtil.getLong("sp_key_clean_function_use_date_prefix" + i, 0L);
        // Recent means used within the last 600000 ms, which is 10 minutes. A function that was
        // never used reads 0 here, so the result is false.
        return System.currentTimeMillis() - l < 600000;
    }

    public static void resetViewState(View view) {
        // Resets every transform property to its identity value. A view reused after an animation
        // then starts from a neutral state.
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setScaleX(view, 1.0f);
        ViewCompat.setScaleY(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        ViewCompat.setRotation(view, 0.0f);
        ViewCompat.setRotationX(view, 0.0f);
        ViewCompat.setRotationY(view, 0.0f);
        // The pivot is the centre of the measured size, using integer division: a width of 101
        // gives a pivot of 50. An unmeasured view gets a pivot of 0.
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        // Clears any leftover interpolator and start delay on the view's animator.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0L);
    }

    public static void resetSdkConfig() {
        // The ids become empty strings, not null, so initAdSdk receives empty values after this
        // runs.
        dpSdkAppId = "";
        logAppId = "";
        dpSdkPartner = "";
        dpSdkSecureKey = "";
        try {
            new EntryConfig.SdkConfig2(new JSONObject().put("dp_sdk_app_id", dpSdkAppId).put("log_app_id", logAppId).put("dp_sdk_partner", dpSdkPartner).put("dp_sdk_secure_key", dpSdkSecureKey).put("ad_slot_news_list", "").put("ad_slot_detail_page_top", ""));
        } catch (JSONException unused) {
        }
        try {
            // The JSONException is ignored. If it were thrown, entryConfig would keep its previous
            // value.
            entryConfig = new EntryConfig.ContentEntry(new JSONObject().put("content_id", 0L).put("entry_element_id", 0L));
        } catch (JSONException unused2) {
        }
    }

    public static void saveCurrentTime(String str) {
        // Stores the current epoch millis under the caller's key. getSpLong reads such a key back,
        // with 0 when absent.
        PrefsUtil.putLong(str, System.currentTimeMillis(), null);
    }

    // Stored as count * 1000 + day of year
    public static void updateFunctionGuideTime() {
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int stored = PrefsUtil.getInt("sp_key_function_guide_time", 0);
        int count = stored / 1000;
        // A stored day that differs from today restarts the count at 1. For example, stored 2045
        // on day 46 becomes 1046, while on day 45 it becomes 3045. Day of year never exceeds 366,
        // so it fits below 1000.
        if (stored % 1000 != dayOfYear) {
            PrefsUtil.putInt("sp_key_function_guide_time", dayOfYear + 1000, null);
        } else {
            count++;
            PrefsUtil.putInt("sp_key_function_guide_time", (count * 1000) + dayOfYear, null);
        }
    }

    public static void uploadPendingItems() {
        ArrayList arrayList = new ArrayList();
        ArrayList pendingList = new ArrayList();
        AdConfigManager manager = AdConfigManager.AdConfigManagerHolder.instance;
        // Ad config listeners are added only after the manager has been initialized. The listeners
        // from NewAdConfigs are always added.
        if (manager.initialized) {
            pendingList.addAll(manager.createConfigListeners(false, false));
        }
        pendingList.addAll(NewAdConfigs.INSTANCE.getConfigListeners(false));
        if (!AppUtils2.isEmpty(pendingList)) {
            arrayList.addAll(pendingList);
        }
        ModuleConfigTask adInfo = AdCountLimitConfig.getInstanceIfAllowed();
        if (adInfo != null) {
            arrayList.add(adInfo);
        }
        // the common configs: the toolbox list, the notification config, and the daemon config once a day
        arrayList.add(new ToolBoxOpts.ToolBoxConfigListener());
        arrayList.add(new NotificationConfigHandler());
        // The daemon config is added only when at least one day has passed since its stored
        // refresh time. A missing refresh time reads as 0.
        if (AppUtils2.daysSince(PrefsUtil.getLongFrom("refresh_time", 0L, "daemon_config_file")) > 0) {
            arrayList.add(new DaemonConfigModule());
        }
        // Never empty at this point, because the toolbox and notification listeners are always
        // added above.
        if (!arrayList.isEmpty()) {
            PendingItemReporter.report(null, AdServerConfigHolder.KEY_AD_FEEDBACK_WITHOUT_TOKEN, arrayList);
        }
    }

    public static File getApkDownloadDir() {
        // Points to "apk_downloaded" inside the app-specific external files directory.
        File file = new File(AppUtils2.application.getExternalFilesDir((String) null), "apk_downloaded");
        try {
            // mkdir creates only this one level. Its boolean result is ignored, so a folder that
            // already exists is fine.
            file.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static long getCleanUseDate(int i) {
        // Same key as isRecentlyUsed. Returns 0 if the function was never used.
        return PrefsUtil.getLong("sp_key_clean_function_use_date_prefix" + i, 0L);
    }

    public static int getCleanUseTime(int i) {
        // Separate preference key, with the prefix followed by the function number. Returns 0 when
        // absent.
        return PrefsUtil.getInt("sp_key_clean_function_use_time_prefix" + i, 0);
    }

    public static long getSpLong(String str) {
        return PrefsUtil.getLong(str, 0L);
    }

    public static boolean isTempNotifyBarEnabled() {
        boolean constainsKey = PrefsUtil.containsKey("temp_notify_bar", "");
        boolean z = false;
        // An explicitly stored value for this key always wins.
        if (constainsKey) {
            return PrefsUtil.getBooleanFrom("temp_notify_bar", false, "");
        }
        // With no stored value, the default is true only when the benchmark package is absent and
        // the key_tools flag in sp_foreground_notification is set.
        if (!isBenchmarkInstalled() && PrefsUtil.getBooleanFrom("key_tools", false, "sp_foreground_notification")) {
            z = true;
        }
        return PrefsUtil.getBooleanFrom("temp_notify_bar", z, "");
    }

    public static String getAdFunctionKey(int i) {
        // Always returns the ad variant of the function key.
        return getFunctionKey(i, true);
    }

    /**
     * Maps a function number to its analytics key, and z selects the ad variant. For example, 4
     * gives "pushclean_ad" with z true and "push clean" with z false. 2, 9, 11, 12 and unlisted
     * numbers give an empty string.
     */
    public static String getFunctionKey(int i, boolean z) {
        switch (i) {
            case 1:
                return z ? "clean_ad" : "clean";
            case 2:
            case 11:
            case 12:
                return "";
            case 3:
                return z ? "wechat_ad" : "wechat";
            case 4:
                return z ? "pushclean_ad" : "push clean";
            case 5:
                return z ? "speed_ad" : "speed";
            case 6:
                return z ? "cooling_ad" : "cooling";
            case 7:
                return z ? "deepclean_ad" : "deepclean";
            case 8:
                return z ? "verify_ad" : "verify";
            case 9:
                return z ? "" : "";
            case 10:
                return z ? "bench_ad" : "bench";
            case 13:
                return z ? "power_ad" : "power";
            case 14:
                return z ? "apkclean_ad" : "apk_clean";
            default:
                return "";
        }
    }
}
