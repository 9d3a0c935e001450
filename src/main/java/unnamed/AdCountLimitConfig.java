/*
 * Gates the ad count limit module. getInstanceIfAllowed returns a new instance only while the
 * static limit flag is clear and the stored pull time is at least a day old. buildParams sets that
 * flag, and scheduleConditionRefresh re-parses the stored condition configs under the same module
 * name.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCountLimitConfig extends ModuleConfigTask {
    /**
     * Static, so once buildParams sets it, every later getInstanceIfAllowed call returns null for
     * as long as it stays true.
     */
    public static boolean adLimitReached = false;

    public static ModuleConfigTask getInstanceIfAllowed() {
        if (adLimitReached) {
            return null;
        }
        // A missing pull time reads as 0L, and any result under 1 from daysSince means no instance
        // is made.
        if (AppUtils2.daysSince(PrefsUtil.getLong("last_pull_ldsadsconfig_time_ad_limit_count", 0L)) < 1) {
            return null;
        }
        return new AdCountLimitConfig();
    }

    public static void scheduleConditionRefresh() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                JSONObject config;
                if (!GeneralAdConfig.Holder.INSTANCE.getSettings().isConditionEnabled()) {
                    return;
                }
                ConditionConfigParser parser = ConditionConfigParser.Holder.INSTANCE;
                String configJson = PrefsUtil.getStringFrom("key_condition_configs", "", "sp_mm_ad_times");
                // Empty or malformed stored JSON reaches the parser as null rather than stopping
                // the refresh.
                if (TextUtils.isEmpty(configJson)) {
                    config = null;
                } else {
                    try {
                        config = new JSONObject(configJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        config = null;
                    }
                }
                parser.parse(config, "adCountLimitConfig");
            }
        };
        // The refresh runs on the main handler about 100 ms after this call, not inline.
        ThreadUtils.mainHandler.postDelayed(r, 100L);
    }

    @Override
    public String getModuleName() {
        return "adCountLimitConfig";
    }

    @Override
    public JSONObject buildParams() {
        ((EventSinkImpl) EventSinkHolder.sink).onEvent("pop_ad_fail", "ad_count_limit_try_load");
        adLimitReached = true;
        return new JSONObject();
    }
}
