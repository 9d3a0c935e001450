/*
 * Applies the "module_4" ad switch configuration. A fresh config is cached in preferences together
 * with its update time. A failed or empty update falls back to the cached copy.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class Module4ConfigHandler extends ModuleConfigTask {
    @Override
    public boolean onConfigUpdated(boolean configSuc, JSONObject json) {
        String logger = "module_4 " + configSuc + ' ' + json;
        GeneralAdUtilsKt.logAdEvent(logger, "");
        GeneralAdUtilsKt.logAdEvent("module_4 " + configSuc + ' ' + json, "");
        // With no cached data or unparsable text, jsonObject stays null and AdSwitchConfig is
        // built from null.
        if (!configSuc || json == null) {
            String raw = PrefsUtil.getStringFrom("module_4_data", "", "module_4");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(raw);
            } catch (Exception e) {
            }
            AdSwitchConfig adConfig = new AdSwitchConfig(jsonObject);
            Intrinsics.checkNotNullParameter(adConfig, "<set-?>");
            NewAdConfigs.module4Config = adConfig;
        } else {
            // The update time goes to a different preferences file than the data itself.
            PrefsUtil.putLong("module_4_last_update_time", System.currentTimeMillis(), "ad_configs_file_new");
            PrefsUtil.putString("module_4_data", json.toString(), "module_4");
            AdSwitchConfig adConfig = new AdSwitchConfig(json);
            Intrinsics.checkNotNullParameter(adConfig, "<set-?>");
            NewAdConfigs.module4Config = adConfig;
        }

        // Both branches report the update as handled.
        return true;
    }

    @Override
    public String getModuleName() {
        return "module_4";
    }
}
