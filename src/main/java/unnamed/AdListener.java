package unnamed;

/**
 * Events of an ad on screen. Every method does nothing by default, so a listener overrides only
 * what it handles.
 */
public abstract class AdListener {
    /** Rendered and ready to be placed (feed views, splash). */
    public void onAdReady(AdData adData) {
    }

    public void onAdShown(AdData adData) {
    }

    public void onAdClicked(AdData adData) {
    }

    public void onAdClosed(AdData adData) {
    }

    /** After onAdClosed: the ad's page has gone and nothing of it is left on screen. */
    public void onAdEnd(AdData adData) {
    }

    /** Render or show failed. */
    public void onAdFailed(AdData adData, int code, String message) {
    }

    /** The host refused the ad for this position (black info). */
    public void onAdRejected(AdData adData) {
    }

    public void onAdSkipped(AdData adData) {
    }

    public void onVideoComplete(AdData adData) {
    }

    public void onVideoError(AdData adData) {
    }

    /** Reward video: the reward was granted. */
    public void onRewarded(AdData adData) {
    }
}
