package unnamed;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Ad tracking: track() fires a material's tracking url and records the step; report() records a
 * step as an analytics event.
 */
public class TrackerHolder {
    private static final TrackerImpl INSTANCE = new TrackerImpl();

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    public static class TrackerImpl {
        public final ReportClient client = new ReportClient();

        public void track(final String url, String step) {
            client.report(step, url);
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                return;
            }
            ThreadUtils.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Logger2.log("TrackerHolder", "track failed", url, e);
                }
            });
        }
    }

    public static class ReportClient {
        public void report(String step, String value) {
            Analytics.getInstance().onEvent(step, value == null ? "" : value);
        }
    }
}
