package unnamed;

/**
 * APK download listener registered with the Torch SDK for AdSdkManager2: holds the strategy the
 * SDK converts events with and the callback the events go to.
 */
public class ApkDownloadListener {
    public final AdSdkManager.DefaultAdStrategy strategy;
    public final DownloadCallback callback;

    public ApkDownloadListener(AdSdkManager.DefaultAdStrategy strategy, DownloadCallback callback) {
        this.strategy = strategy;
        this.callback = callback;
    }
}
