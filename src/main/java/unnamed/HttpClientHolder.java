package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The app's one OkHttp client. Calls started for a page are tagged with it, and
 * {@link #release(Object)} cancels them when the page goes away.
 */
public final class HttpClientHolder {

    private static volatile OkHttpClient client;

    private HttpClientHolder() {
    }

    public static OkHttpClient getClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (HttpClientHolder.class) {
                c = client;
                if (c == null) {
                    c = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                    client = c;
                }
            }
        }
        return c;
    }

    /** Cancels the queued and running calls tagged with owner. */
    public static void release(Object owner) {
        OkHttpClient c = client;
        if (c == null || owner == null) {
            return;
        }
        for (Call call : c.dispatcher().queuedCalls()) {
            if (owner.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (owner.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Requests the named config blocks of listeners from config.url (POST {"names": [...]}) and
     * hands each listener its block, or (false, null) when there is no url, the request fails or
     * the block is missing. Runs on the calling thread.
     */
    public static void upload(String what, UploadConfig config, boolean force, java.util.List<ConfigListener> listeners) {
        org.json.JSONObject response = null;
        if (config != null && !config.url.isEmpty()) {
            try {
                org.json.JSONArray names = new org.json.JSONArray();
                for (ConfigListener listener : listeners) {
                    names.put(listener.getConfigName());
                }
                String body = new org.json.JSONObject().put("what", what).put("force", force).put("names", names).toString();
                okhttp3.Request request = new okhttp3.Request.Builder().url(config.url)
                        .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json; charset=utf-8")))
                        .build();
                try (okhttp3.Response reply = getClient().newCall(request).execute()) {
                    if (reply.isSuccessful() && reply.body() != null) {
                        response = new org.json.JSONObject(reply.body().string());
                    }
                }
            } catch (Exception e) {
                Logger2.warn("HttpClientHolder", what + " request failed: " + e);
            }
        }
        for (ConfigListener listener : listeners) {
            org.json.JSONObject block = response == null ? null : response.optJSONObject(listener.getConfigName());
            listener.onResult(block != null, block);
        }
    }

    /**
     * Posts one module's config request ({moduleName: params}) to the configured address and
     * returns the JSON answer; null without an address or on any failure.
     */
    public static org.json.JSONObject request(Object owner, RequestConfig config, ModuleConfigTask module) {
        return config == null ? null : post(owner, new UploadConfig(config.url), java.util.Collections.singletonList(module), false);
    }

    /**
     * Posts the modules' config request ({moduleName: params, ...}) to config.url and returns the
     * JSON answer; null without an address or on any failure.
     */
    public static org.json.JSONObject post(Object owner, UploadConfig config, java.util.List<ModuleConfigTask> modules, boolean force) {
        if (config == null || config.url.isEmpty()) {
            return null;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            for (ModuleConfigTask module : modules) {
                body.put(module.getModuleName(), module.buildParams());
            }
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(config.url)
                    .tag(owner)
                    .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (okhttp3.Response response = getClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                return new org.json.JSONObject(response.body().string());
            }
        } catch (Exception e) {
            Logger2.log("HttpClientHolder", "config request " + modules.size() + " modules", e);
            return null;
        }
    }
}
