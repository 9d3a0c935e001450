package unnamed;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * GDT (sdk 2) ads: splash, reward video, express feed, interstitial (half and full screen) and full-screen video. The wrapper gets the SDK object before
 * the load starts; the Gdt*Listener classes report the result.
 */
public final class TencentAdLoader implements AdSdkLoader {
    /** Splash fetch timeout, ms. */
    public static final int SPLASH_FETCH_DELAY = 5000;

    @Override
    public void loadSplash(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        SplashAdAdapter wrapper = new SplashAdAdapter(param);
        SplashAD ad = new SplashAD(param.context, param.id, new GdtSplashAdListener(wrapper, listener, param), SPLASH_FETCH_DELAY);
        wrapper.adObject = ad;
        wrapper.cpm = param.retryCount;
        ad.fetchAdOnly();
    }

    @Override
    public void loadFeed(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        ExpressAdWrapper wrapper = new ExpressAdWrapper(param);
        wrapper.cpm = param.retryCount;
        NativeExpressAD ad = new NativeExpressAD(param.context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), param.id,
                new GdtNativeAdListener(wrapper, listener, param));
        ad.loadAD(1);
    }

    @Override
    public void loadStream(AdLoader param, AdLoadListener listener) {
        listener.onError(-12345, "暂不支持: " + param.adTypeName);
    }

    @Override
    public void loadRewardVideo(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        RewardVideoAdapter wrapper = new RewardVideoAdapter(param);
        wrapper.cpm = param.retryCount;
        RewardVideoAD ad = new RewardVideoAD(param.context, param.id, new GdtRewardVideoListener(wrapper, listener, param), true);
        wrapper.adObject = ad;
        ad.loadAD();
    }

    @Override
    public void loadFullScreenVideo(AdLoader param, AdLoadListener listener) {
        loadInterstitial(param, listener);
    }

    /** "interstitial" loads a half-screen interstitial, the full-screen types a full-screen one (InterstitialAdWrapper shows both). */
    @Override
    public void loadInterstitial(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("gdt " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        Activity activity = param.context instanceof Activity ? (Activity) param.context : GeneralAdUtilsKt.getTopActivity();
        if (activity == null) {
            listener.onError(-12345, "no activity: " + param.adTypeName);
            return;
        }
        InterstitialAdWrapper wrapper = new InterstitialAdWrapper(param);
        wrapper.cpm = param.retryCount;
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, param.id, new GdtInterstitialListener(wrapper, listener, param));
        wrapper.adObject = ad;
        if (!"interstitial".equals(param.adTypeName)) {
            ad.loadFullScreenAD();
        } else {
            ad.loadAD();
        }
    }
}
