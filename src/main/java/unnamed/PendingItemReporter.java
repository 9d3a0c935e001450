package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends pending items to the ad config server (AdServerConfigHolder.serverConfig) on a worker
 * thread: config listeners through HttpClientHolder.upload, module tasks one request each (a task
 * gets its block, or (false, null)); any other item is recorded as an analytics event under key.
 */
public final class PendingItemReporter {
    private PendingItemReporter() {
    }

    /** token: the user token, null when there is none (then nothing is signed with it). */
    public static void report(String token, final String key, List<?> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        final List<ConfigListener> listeners = new ArrayList<>();
        final List<ModuleConfigTask> modules = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ConfigListener) {
                listeners.add((ConfigListener) item);
            } else if (item instanceof ModuleConfigTask) {
                modules.add((ModuleConfigTask) item);
            } else if (item != null) {
                Analytics.getInstance().onEvent(key, item.toString());
            }
        }
        if (listeners.isEmpty() && modules.isEmpty()) {
            return;
        }
        ThreadUtils.execute(() -> {
            UploadConfig server = AdServerConfigHolder.serverConfig;
            if (!listeners.isEmpty()) {
                HttpClientHolder.upload(key, server, true, listeners);
            }
            for (ModuleConfigTask module : modules) {
                JSONObject answer = HttpClientHolder.request(null, new RequestConfig(server.url), module);
                JSONObject block = answer == null ? null : answer.optJSONObject(module.getModuleName());
                module.onConfigUpdated(block != null, block);
            }
        });
    }
}
