package unnamed;

import org.json.JSONObject;

public final class Module2Config extends ModuleConfigTask {

    @Override
    public boolean onConfigUpdated(boolean result, JSONObject data) {
        GeneralAdUtilsKt.logAdEvent("module_2 " + result + " " + data, "");
        if (result && data != null) {
            PrefsUtil.putLong("module_2_last_update_time", System.currentTimeMillis(), "ad_configs_file_new");
            PrefsUtil.putString("module_2_data", data.toString(), "module_2");
            NewAdConfigs.module2Config = new AdModuleConfig(data);
        } else {
            // On failure or null data, the last stored JSON is reused. If it is missing or does
            // not parse, AdModuleConfig receives null. The method always returns true.
            String saved = PrefsUtil.getStringFrom("module_2_data", "", "module_2");
            JSONObject stored = null;
            try {
                stored = new JSONObject(saved);
            } catch (Exception e) {
            }
            NewAdConfigs.module2Config = new AdModuleConfig(stored);
        }
        return true;
    }

    @Override
    public String getModuleName() {
        return "module_2";
    }
}
