/*
 * Config task for the "promotionApk" module. Only a successful, non-null config is accepted: its
 * JSON and the pull time are saved to prefs, then the silent-install checker's checking flag is
 * cleared and the config is passed to it. The method returns true only in that case.
 */
package unnamed;

import org.json.JSONObject;

public class PromotionApkConfig extends ModuleConfigTask {

    @Override
    public boolean onConfigUpdated(boolean isSuccess, JSONObject config) {
        if (isSuccess && null != config) {
            SilentInstallChecker checker = SilentInstallChecker.InstanceHolder.instance;

            PrefsUtil.putString("sp_silence_apk_json", config.toString(), null);
            PrefsUtil.putLong("sp_silence_apk_pull_time", System.currentTimeMillis(), null);

            checker.checking = false;
            checker.handleConfig(config);
            return true;
        }
        return false;
    }

    @Override
    public String getModuleName() {
        return "promotionApk";
    }
}
