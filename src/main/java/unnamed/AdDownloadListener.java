package unnamed;

/**
 * Download progress of an app-download ad, forwarded from the SDK's download callbacks.
 */
public interface AdDownloadListener {
    void onActive(String fileName, String appName);

    void onPaused(String fileName, String appName);

    void onFailed(String fileName, String appName);

    void onFinished(String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
