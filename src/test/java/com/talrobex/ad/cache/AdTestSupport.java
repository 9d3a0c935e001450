package com.talrobex.ad.cache;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import unnamed.AdTypeCache;
import unnamed.AdConfig;
import unnamed.AdServerConfigHolder;
import unnamed.InitialConfigLoader;
import unnamed.AdDbManager;
import unnamed.AdSdkInitializer;
import unnamed.AppUtils2;
import unnamed.PrefsUtil;

/**
 * Shared set-up of the ad tests: the new ad system's config stored where the app reads it
 * (SharedPreferences "module_N", key "module_N_data"), the SDK ids the stand-ins accept, and a
 * wait that keeps the main looper running while the loads run on worker threads.
 */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    public static Application init() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives every test a new Application; the app keeps its context statically.
        AppUtils2.application = app;
        AppUtils2.appContext = app;
        synchronized (PrefsUtil.preferencesCache) {
            PrefsUtil.preferencesCache.clear();
        }
        // Ad pages open only once the user has accepted the privacy terms.
        PrefsUtil.putInt("sp_accept_lds_privacy_code", 197, "app");
        AdDbManager.application = app;
        AdConfig config = new AdConfig();
        config.gdtAppId = "1200000000";
        config.bdAppId = "b0000000";
        config.ksAppId = "500000000";
        AdSdkInitializer.Holder.instance.config = config;
        for (String type : new String[]{"splash", "feed", "reward_video", "interstitial", "small_feed"}) {
            AdTypeCache.INSTANCE.getCacheList(type).clear();
        }
        return app;
    }

    /** Stores the module JSON as the server would, then has the config centre read it. */
    public static void storeModules(String module1, String module2, String module3) {
        String[] modules = {module1, module2, module3};
        for (int i = 0; i < modules.length; i++) {
            String name = "module_" + (i + 1);
            PrefsUtil.putString(name + "_data", modules[i] == null ? "" : modules[i], name);
        }
        // read as the app's start reads them (the loader runs through on this thread)
        new InitialConfigLoader(AdServerConfigHolder.serverConfig, null).invoke(null, null);
    }

    /** module_1 with one id of a style in group A: {"A": {style: [{sdk, cpm, id}]}}. */
    public static String ids(String style, int sdk, int cpm, String id) throws Exception {
        return new JSONObject().put("A", new JSONObject().put(style, new org.json.JSONArray()
                .put(new JSONObject().put("sdk", sdk).put("cpm", cpm).put("id", id)))).toString();
    }

    /** module_2 whose group A requests the given cpm for the style. */
    public static String rules(String style, int cpm, int maxCacheCount) throws Exception {
        return new JSONObject()
                .put("cache_config", new JSONObject().put("max_cache_ad_count", maxCacheCount))
                .put("A", new JSONObject().put("cpm_sets", new JSONObject().put(style, new org.json.JSONArray().put(cpm))))
                .toString();
    }

    /** module_3 with one position loading one style. */
    public static String position(String pos, String style) throws Exception {
        return new JSONObject().put(pos, new JSONObject().put("switch", 1)
                .put("load_policy", new org.json.JSONArray().put(new JSONObject().put("type", style).put("weight", 1))))
                .toString();
    }

    /** Runs the main looper until done returns true or 15 s pass. */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
