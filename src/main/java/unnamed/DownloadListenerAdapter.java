/*
 * Forwards each download callback to the owner's downloadListener, passing only the file and app
 * names and dropping the byte counts.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.Objects;

public class DownloadListenerAdapter implements TTAppDownloadListener {

    /**
     * owner.downloadListener is read on every callback, so a listener replaced later still gets
     * events. When it is null, every forwarding method throws NullPointerException.
     */
    public final RewardVideoAdapter owner;

    public DownloadListenerAdapter(RewardVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        Objects.requireNonNull(owner.downloadListener);
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        owner.downloadListener.onActive(fileName, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        owner.downloadListener.onPaused(fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        owner.downloadListener.onFailed(fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        owner.downloadListener.onFinished(fileName, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        owner.downloadListener.onInstalled(fileName, appName);
    }
}
