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
}
