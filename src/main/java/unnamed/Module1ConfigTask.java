/*
 * Handles config updates for "module_1". A fresh config is saved and applied; otherwise the last
 * saved copy is reloaded and applied. When that copy yields an empty config, a ModuleAssetReader
 * is handed to ThreadUtils.execute instead. The method returns true on every path.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONObject;

public final class Module1ConfigTask extends ModuleConfigTask {

    @Override
    public String getModuleName() {
        return "module_1";
    }

    @Override
    public boolean onConfigUpdated(boolean z, JSONObject jSONObject) {
        GeneralAdUtilsKt.logAdEvent("module_1 " + z + " " + jSONObject, "");
        if (z && jSONObject != null) {
            PrefsUtil.putLong("module_1_last_update_time", System.currentTimeMillis(), "ad_configs_file_new");
            PrefsUtil.putString("module_1_data", jSONObject.toString(), "module_1");
            NewAdConfigs.INSTANCE.updateConfig(new AdBiddingConfig(jSONObject));
        } else {
            // If nothing is stored or the stored text is not valid JSON, the parse throws and
            // jSONObject2 stays null.
            String string = PrefsUtil.getStringFrom("module_1_data", "", "module_1");
            JSONObject jSONObject2 = null;
            try {
                jSONObject2 = new JSONObject(string);
            } catch (Exception unused) {
            }
            AdBiddingConfig bean = new AdBiddingConfig(jSONObject2);
            if (bean.empty) {
                Objects.requireNonNull(TypeActionHandler.INSTANCE);
                ThreadUtils.execute(new ModuleAssetReader());
            } else {
                NewAdConfigs.INSTANCE.updateConfig(bean);
            }
        }
        return true;
    }

}
