/*
 * Process-wide singleton that holds a single-thread executor, a store of reported ad sources and a
 * config restored from preferences JSON when it is built. Reporting records the source locally and
 * logs that no server is configured. getShieldCheatAd logs a warning and returns null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class ShieldAdManager {
    public static final ShieldAdManager instance = new ShieldAdManager();
    public final Object lock = new Object();
    public final ThreadPoolExecutor executor;
    public final ShieldAdSources cheatAdStore;
    public ShieldAdConfig config;
    public List<Object> pendingAds;
    public ShieldReporter reporter;

    public ShieldAdManager() {
        this.executor = ChannelHelper.createExecutor(1, 1, "shieldAd");
        this.cheatAdStore = new ShieldAdSources();
        this.pendingAds = new ArrayList();
        this.reporter = ShieldReporter.DEFAULT;
        // Stored JSON that is missing or empty leaves config null; malformed JSON has its stack
        // trace printed and also leaves it null.
        String string = PrefsUtil.getString("com.talrobex.ad.shield.shieldadconfig_json");
        if (!TextUtils.isEmpty(string)) {
            try {
                this.config = ShieldAdConfig.fromJson(new JSONObject(string));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores i as both key and value, then throws NullPointerException only if reporter is null.
     */
    public void reportCheatAd(int i) {
        this.cheatAdStore.asSources.put(i, i);
        Objects.requireNonNull(this.reporter);
        Logger2.debug("ShieldAdManager", "没有配置屏蔽服务器，无法上报");
    }

    @WorkerThread
    @Nullable
    public ShieldAdSources getShieldCheatAd() {
        // Returns null on every call that gets past the reporter null check.
        Objects.requireNonNull(this.reporter);
        Logger2.warn("ShieldAdManager", (AppConfig.instance == null ? "" : AppConfig.instance.appName) + " not enable ShieldCheatAd!!!");
        return null;
    }
}
