/*
 * Forwards download callbacks from the SDK's TTAppDownloadListener to the downloadListener of the
 * wrapping FullScreenAdWrapper. It passes on only the two string arguments and drops the byte
 * counts.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.Objects;

public class FullScreenDownloadListenerAdapter implements TTAppDownloadListener
{
    public final FullScreenAdWrapper host;

    public FullScreenDownloadListenerAdapter(FullScreenAdWrapper host) {
        this.host = host;
    }

    /**
     * The listener is read from host on every call, so it must be non-null by then, and a
     * replacement on host takes effect at once.
     */
    @Override public void onDownloadActive(final long totalBytes, final long currBytes, final String str, final String str1) {
        host.downloadListener.onActive(str, str1);
    }

    @Override public void onDownloadFailed(final long totalBytes, final long currBytes, final String param1, final String param2) {
        host.downloadListener.onFailed(param1, param2);
    }

    @Override public void onDownloadFinished(final long totalBytes, final String param, final String param1) {
        host.downloadListener.onFinished(param, param1);
    }

    @Override public void onDownloadPaused(final long totalBytes, final long currBytes, final String param1, final String param2) {
        host.downloadListener.onPaused(param1, param2);
    }

    /**
     * Forwards nothing; it only throws NullPointerException when host.downloadListener is null.
     */
    @Override public void onIdle() {
        Objects.requireNonNull(host.downloadListener);
    }

    @Override public void onInstalled(final String param, final String param1) { host.downloadListener.onInstalled(param, param1); }
}
