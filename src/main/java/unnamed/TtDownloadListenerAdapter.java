/*
 * Forwards app-download events from the ad SDK to the owner's downloadListener, passing only the
 * file and app names and dropping byte counts. Each method reads owner.downloadListener at call
 * time, so it must be set before downloads start, or these calls throw NullPointerException.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.Objects;

/**
 * 头条广告下载回调转发
 */
public class TtDownloadListenerAdapter implements TTAppDownloadListener {

    public final ExpressAdWrapper owner;

    public TtDownloadListenerAdapter(ExpressAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        // Idle has nothing to forward; its only effect is to throw if no listener has been set.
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
