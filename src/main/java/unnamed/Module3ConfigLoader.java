/*
 * Handles configuration updates for one module. Fresh server data is time-stamped, saved to
 * preferences and cached in NewAdConfigs. Otherwise the last saved copy is read back from
 * preferences and cached instead. Either way the method reports success.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * 模块3配置数据加载
 */
public final class Module3ConfigLoader extends ModuleConfigTask {
    @Override
    public String getModuleName() {
        return "module_3";
    }

    /**
     * 解析返回的配置数据
     */
    @Override
    public boolean onConfigUpdated(boolean fromServer, JSONObject data) {
        String message = "module_3 " + fromServer + " " + data;
        JSONObject localData = null;
        GeneralAdUtilsKt.logAdEvent(message, "");
        // 服务器获取新配置
        if (fromServer && data != null) {
            // 设置更新配置时间
            PrefsUtil.putLong("module_3_last_update_time", System.currentTimeMillis(), "ad_configs_file_new");
            // 保存配置文件
            PrefsUtil.putString("module_3_data", data.toString(), "module_3");
            //封装数据模型
            ConfigMap newConfig = new ConfigMap(data);
            //缓存最新数据
            Intrinsics.checkNotNullParameter(newConfig, "<set-?>");
            NewAdConfigs.module3Config = newConfig;
        } else {
            //服务器获取失败，走本地缓存
            String localConfigStr = PrefsUtil.getStringFrom(
                            "module_3_data", "", "module_3");
            try {
                // An empty or unparsable saved string makes the constructor throw, and the catch
                // leaves localData null. ConfigMap is then built from null.
                localData = new JSONObject(localConfigStr);
            } catch (Exception e) {
            }
            ConfigMap localConfig = new ConfigMap(localData);
            Intrinsics.checkNotNullParameter(localConfig, "<set-?>");
            // The cached config is always replaced, even when only an empty local copy was found.
            NewAdConfigs.module3Config = localConfig;
        }
        //加载配置成功
        return true;
    }
}
