package unnamed;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads module_1 (the ad ids) from the app's assets ("module_1.json") when no usable stored copy
 * exists; without such an asset the ids stay empty.
 */
public final class ModuleAssetReader implements Runnable {
    public static final String ASSET_NAME = "module_1.json";

    @Override
    public void run() {
        try (InputStream in = AppUtils2.appContext.getAssets().open(ASSET_NAME)) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            JSONObject json = new JSONObject(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8));
            NewAdConfigs.INSTANCE.updateConfig(new AdBiddingConfig(json));
        } catch (Exception e) {
            GeneralAdUtilsKt.logAdEvent("module_1 没有内置配置: " + e, "");
        }
    }
}
