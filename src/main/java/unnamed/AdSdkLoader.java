package unnamed;

/**
 * Loads the ads of one SDK (AdSdkManager.getSdk): each call answers through the listener once.
 */
public interface AdSdkLoader {
    void loadSplash(AdLoader param, AdLoadListener listener);

    void loadFeed(AdLoader param, AdLoadListener listener);

    void loadStream(AdLoader param, AdLoadListener listener);

    void loadRewardVideo(AdLoader param, AdLoadListener listener);

    void loadFullScreenVideo(AdLoader param, AdLoadListener listener);

    void loadInterstitial(AdLoader param, AdLoadListener listener);
}
