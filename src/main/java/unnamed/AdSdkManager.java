/*
 * Picks and caches one loader object per numeric SDK code and routes each ad request to it by ad
 * type. Each load method first asks the shared AdSdkInitializer to initialise the chosen SDK and
 * only then fetches the loader, so initialisation always precedes loading. Results and failures
 * reach the caller through the AdLoadListener passed in. buildSdkConfig separately assembles the
 * Kuaishou SDK start-up settings, tying every data-access permission to the user's privacy
 * consent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告总入口
 */
public class AdSdkManager {

    // 缓存 各个SDK 中供调用的实例
    public static final ConcurrentHashMap<Integer, AdSdkLoader> sdkInstances = new ConcurrentHashMap<>();

    // 创建 快手 SDK 初始化入参
    public final SdkConfig buildSdkConfig(AdConfig adConfig) {
        // Copies app id, name, notification and debug flags from adConfig, then attaches a
        // permission controller and an init callback before building.
        return new SdkConfig.Builder()
                .appId(adConfig.ksAppId)
                .appName(adConfig.appName)
                .showNotification(adConfig.showNotification)
                .debug(adConfig.debug)
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadInstalledPackages() {
                        return AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted();
                    }

                    @Override
                    public boolean canReadLocation() {
                        return AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted();
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted();
                    }

                    @Override
                    public boolean canUseOaid() {
                        return AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted();
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return AdSdkInitializer.Holder.instance.reporter.isPrivacyAccepted();
                    }
                })
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        Logger2.log("ad_log", "ks ad init fail: " + code + ", " + msg);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log("ad_log", "ks ad init suc");
                    }
                })
                .build();
    }

    @Nullable
    public AdSdkLoader getSdk(int sdk) {
        // Returns the cached loader when present; otherwise builds one, stores it under the same
        // code and returns it, so later calls reuse that instance.
        if (sdkInstances.get(sdk) != null) {
            return sdkInstances.get(sdk);
        }

        AdSdkLoader adLoader;
        switch (sdk) {
            // Codes 1 and 100 build the same loader class, but because the cache is keyed by code
            // they end up as two separate cached instances.
            case 1:
            case 100:
                adLoader = new CsjAdLoader();
                break;
            case 2:
                adLoader = new TencentAdLoader();
                break;
            case 3:
                adLoader = new BaiduAdLoader();
                break;
            case 4:
                adLoader = new KsAdLoader();
                break;
            case 5:
                adLoader = new AdTypeErrorReporter();
                break;
            default:
                // An unknown code throws rather than returning null, and the load methods below
                // let it propagate to their caller instead of reporting through the listener.
                throw new IllegalArgumentException("unknown sdk: " + sdk);
        }
        sdkInstances.put(sdk, adLoader);
        return adLoader;
    }

    /**
     * 初始化并加载广告
     */
    public void loadAd(AdLoader param, final AdLoadListener listener) {
        // "small_feed" shares the feed path, and "interstitial" shares the path of
        // "full_screen_interstitial".
        switch (param.adTypeName) {
            case "splash":
                loadSplashAd(param, listener);
                break;
            case "full_screen_video_ad":
                loadFullScreenVideoAd(param, listener);
                break;
            case "feed":
                loadFeedAd(param, listener);
                break;
            case "reward_video":
                loadRewardVideoAd(param, listener);
                break;
            case "small_feed":
                loadFeedAd(param, listener);
                break;
            case "full_screen_interstitial":
            case "interstitial":
                loadInterstitialAd(param, listener);
                break;
            case "stream":
                // The stream case is inlined but keeps the same initialise-then-load order as the
                // dedicated load methods.
                AdSdkInitializer.Holder.instance.initSdk(param.sdkType);
                getSdk(param.sdkType).loadStream(param, listener);
                break;
            default:
                // Unknown type names are reported through the listener with error code -12345
                // instead of throwing.
                listener.onError(-12345, "未知的广告类型: " + param.adTypeName);
                break;
        }
    }

    /**
     * Same pattern as the four methods below: initialise the SDK for param.sdkType, then call the
     * matching load method on its cached loader.
     */
    public void loadSplashAd(AdLoader param, AdLoadListener listener) {
        AdSdkInitializer.Holder.instance.initSdk(param.sdkType);

        getSdk(param.sdkType).loadSplash(param, listener);
    }

    public void loadFullScreenVideoAd(AdLoader param, AdLoadListener listener) {
        AdSdkInitializer.Holder.instance.initSdk(param.sdkType);

        getSdk(param.sdkType).loadFullScreenVideo(param, listener);
    }

    public void loadFeedAd(AdLoader param, AdLoadListener listener) {
        AdSdkInitializer.Holder.instance.initSdk(param.sdkType);

        getSdk(param.sdkType).loadFeed(param, listener);
    }

    public void loadRewardVideoAd(AdLoader param, AdLoadListener listener) {
        AdSdkInitializer.Holder.instance.initSdk(param.sdkType);
        getSdk(param.sdkType).loadRewardVideo(param, listener);
    }

    public void loadInterstitialAd(AdLoader param, AdLoadListener listener) {
        AdSdkInitializer.Holder.instance.initSdk(param.sdkType);
        getSdk(param.sdkType).loadInterstitial(param, listener);
    }

    /**
     * Declares no members of its own.
     */
    public static class DefaultAdStrategy implements AdStrategy {
    }
}
