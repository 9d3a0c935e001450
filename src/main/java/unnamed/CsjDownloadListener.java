package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download events of a CSJ app-download ad, passed to the ad's downloadListener when one is set.
 */
public class CsjDownloadListener implements TTAppDownloadListener {
    public final AdData ad;

    public CsjDownloadListener(AdData ad) {
        this.ad = ad;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (ad.downloadListener != null) {
            ad.downloadListener.onActive(fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (ad.downloadListener != null) {
            ad.downloadListener.onPaused(fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (ad.downloadListener != null) {
            ad.downloadListener.onFailed(fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (ad.downloadListener != null) {
            ad.downloadListener.onFinished(fileName, appName);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (ad.downloadListener != null) {
            ad.downloadListener.onInstalled(fileName, appName);
        }
    }
}
