/*
 * Routes each ad-type request from the shared loader interface to the Kwad SDK load manager. Each
 * supported method applies the same gates in order: it logs the attempt, refuses while initializer
 * slot 4 is still uninitialized, requires AdLoader.id to parse as a positive long slot id, and
 * requires KsAdSDK to return a load manager. A failing gate calls AdSdkInitializer.reportFail and
 * then listener.onError with -12345, and returns without loading. A request that passes every gate
 * builds a KsScene and hands a type-specific Ks*LoadListener to the manager, which later reports
 * the result to the same listener. Stream requests are rejected outright.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * 快手广告加载器
 */
public final class KsAdLoader implements AdSdkLoader {

    @Override
    public void loadFeed(AdLoader param, AdLoadListener listener) {
        // The attempt is logged before any check, so each call leaves a trace even when it fails a
        // gate. retryCount is printed under the cpm label.
        GeneralAdUtilsKt.logAdEvent("ks " + param.adTypeName + " try, id = " + param.id + ", isBidding: " +
                param.isBidding() + "\uff0c cpm: " + param.retryCount, param.adCode);
        // Slot 4 is the slot KsInitSuccessTask marks on init success. Until then the request fails
        // here and never reaches the SDK.
        if (AdSdkInitializer.Holder.instance.isNotInitialized(4)) {
            GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(
                    StringUtils2.newStringBuilder("ks ").append(param.adTypeName)
                            .append(" load error, id = "), param.id, ", ks sdk isn't init finished"),
                    param.adCode);
            // The failure is reported to AdSdkInitializer before the listener hears of it, and
            // every gate below keeps this order.
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks sdk it not init, load ad please wait.");
            return;
        }
        long slotId;
        // A non-numeric id such as "abc" throws NumberFormatException, which is caught and
        // reported. Long.parseLong also throws NumberFormatException for a null id.
        try {
            slotId = Long.parseLong(param.id);
        } catch (NumberFormatException e) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id is not a long value: " + param.id);
            return;
        }
        // Ids that parse to zero or below are rejected. For example, "-7" produces the message "id
        // error: -7.".
        if (slotId <= 0) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id error: " + slotId + ".");
            return;
        }
        // The manager is fetched on every call, and a null result is treated as a load failure
        // instead of being dereferenced.
        KsLoadManager ksAdManager = KsAdSDK.getLoadManager();
        if (ksAdManager == null) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks loadManager is null");
            return;
        }
        // The feed scene is the only one that sets an ad count and a width. It asks for one ad,
        // with the width taken from AppUtils.computeWidth applied to AppUtils.defaultWidth and the
        // request's lastErrorCode.
        KsScene adScene = new KsScene.Builder(slotId)
                .adNum(1)
                .width(AppUtils.computeWidth(AppUtils.defaultWidth, param.lastErrorCode))
                .build();
        // The listener keeps this call's param and listener, so the SDK's asynchronous callback
        // reports against the same request.
        KsFeedLoadListener loadListener = new KsFeedLoadListener(param, listener);
        ksAdManager.loadConfigFeedAd(adScene, loadListener);
    }

    /**
     * Reward video runs the same gates as loadFeed; only the scene and the result listener differ.
     */
    @Override
    public void loadRewardVideo(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("ks " + param.adTypeName + " try, id = " + param.id + ", isBidding: " +
                param.isBidding() + "\uff0c cpm: " + param.retryCount, param.adCode);
        if (AdSdkInitializer.Holder.instance.isNotInitialized(4)) {
            GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(
                    StringUtils2.newStringBuilder("ks ").append(param.adTypeName)
                            .append(" load error, id = "), param.id, ", ks sdk isn't init finished"),
                    param.adCode);
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks sdk it not init, load ad please wait.");
            return;
        }
        long slotId;
        try {
            slotId = Long.parseLong(param.id);
        } catch (NumberFormatException e) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id is not a long value: " + param.id);
            return;
        }
        if (slotId <= 0) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id error: " + slotId + ".");
            return;
        }
        KsLoadManager ksAdManager = KsAdSDK.getLoadManager();
        if (ksAdManager == null) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks loadManager is null");
            return;
        }
        // Unlike the feed scene, this one sets only the slot id, and every other scene option
        // keeps the builder's default.
        KsScene adScene = new KsScene.Builder(slotId).build();
        KsRewardVideoLoadListener loadListener = new KsRewardVideoLoadListener(param, listener);
        ksAdManager.loadRewardVideoAd(adScene, loadListener);
    }

    /**
     * Full-screen video runs the same gates with a slot-only scene and gets its result through
     * KsFullScreenLoadListener.
     */
    @Override
    public void loadFullScreenVideo(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("ks " + param.adTypeName + " try, id = " + param.id + ", isBidding: " +
                param.isBidding() + "\uff0c cpm: " + param.retryCount, param.adCode);
        if (AdSdkInitializer.Holder.instance.isNotInitialized(4)) {
            GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(
                    StringUtils2.newStringBuilder("ks ").append(param.adTypeName)
                            .append(" load error, id = "), param.id, ", ks sdk isn't init finished"),
                    param.adCode);
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks sdk it not init, load ad please wait.");
            return;
        }
        long slotId;
        try {
            slotId = Long.parseLong(param.id);
        } catch (NumberFormatException e) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id is not a long value: " + param.id);
            return;
        }
        if (slotId <= 0) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id error: " + slotId + ".");
            return;
        }
        KsLoadManager ksAdManager = KsAdSDK.getLoadManager();
        if (ksAdManager == null) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks loadManager is null");
            return;
        }
        KsScene adScene = new KsScene.Builder(slotId).build();
        KsFullScreenLoadListener loadListener = new KsFullScreenLoadListener(param, listener);
        ksAdManager.loadFullScreenVideoAd(adScene, loadListener);
    }

    /**
     * Stream ads are not supported here. The listener receives -12345 at once, with no log, no
     * reportFail call and no init check.
     */
    @Override
    public void loadStream(AdLoader param, AdLoadListener listener) {
        listener.onError(-12345, "\u6682\u4e0d\u652f\u6301: " + param.adTypeName);
    }

    /**
     * Splash runs the same gates with a slot-only scene. Its listener receives a single ad object
     * instead of a list.
     */
    @Override
    public void loadSplash(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("ks " + param.adTypeName + " try, id = " + param.id + ", isBidding: " +
                param.isBidding() + "\uff0c cpm: " + param.retryCount, param.adCode);
        if (AdSdkInitializer.Holder.instance.isNotInitialized(4)) {
            GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(
                    StringUtils2.newStringBuilder("ks ").append(param.adTypeName)
                            .append(" load error, id = "), param.id, ", ks sdk isn't init finished"),
                    param.adCode);
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks sdk it not init, load ad please wait.");
            return;
        }
        long slotId;
        try {
            slotId = Long.parseLong(param.id);
        } catch (NumberFormatException e) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id is not a long value: " + param.id);
            return;
        }
        if (slotId <= 0) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id error: " + slotId + ".");
            return;
        }
        KsLoadManager ksAdManager = KsAdSDK.getLoadManager();
        if (ksAdManager == null) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks loadManager is null");
            return;
        }
        KsScene adScene = new KsScene.Builder(slotId).build();
        KsSplashLoadListener loadListener = new KsSplashLoadListener(param, listener);
        ksAdManager.loadSplashScreenAd(adScene, loadListener);
    }

    /**
     * Interstitial runs the same gates with a slot-only scene and gets its result through
     * KsInterstitialLoadListener.
     */
    @Override
    public void loadInterstitial(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("ks " + param.adTypeName + " try, id = " + param.id + ", isBidding: " +
                param.isBidding() + "\uff0c cpm: " + param.retryCount, param.adCode);
        if (AdSdkInitializer.Holder.instance.isNotInitialized(4)) {
            GeneralAdUtilsKt.logAdEvent(StringUtils2.concat(
                    StringUtils2.newStringBuilder("ks ").append(param.adTypeName)
                            .append(" load error, id = "), param.id, ", ks sdk isn't init finished"),
                    param.adCode);
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks sdk it not init, load ad please wait.");
            return;
        }
        long slotId;
        try {
            slotId = Long.parseLong(param.id);
        } catch (NumberFormatException e) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id is not a long value: " + param.id);
            return;
        }
        if (slotId <= 0) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "id error: " + slotId + ".");
            return;
        }
        KsLoadManager ksAdManager = KsAdSDK.getLoadManager();
        if (ksAdManager == null) {
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "ks loadManager is null");
            return;
        }
        KsScene adScene = new KsScene.Builder(slotId).build();
        KsInterstitialLoadListener loadListener = new KsInterstitialLoadListener(param, listener);
        ksAdManager.loadInterstitialAd(adScene, loadListener);
    }
}
