/*
 * Turns one bidding ad request into an RxJava ObservableSource. Subscribing stores the observer,
 * reports a try-bidding event, and starts the AdSdkManager load that matches adType, with this
 * object as the load listener. The SDK callbacks then push one item to the observer: the AdData on
 * success, a BiddingFailure on error, or an AdLoadException when the inputs or the ad type are
 * unusable. Every outcome arrives through onNext, and onComplete is never called here, so
 * downstream code must tell results apart by their type.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 创建"我等待你的竞价请求"
 */
public class BiddingAdSource implements ObservableSource<Object>,AdLoadListener {

    public final AdLoader adSpec;
    public final String adType;
    public final BiddingAdConfig.AdTypeItem biddingInfo;
    public final String adPosition,eventId;
    public Observer<? super Object> observer;

    public BiddingAdSource(AdLoader adSpec, String adType, BiddingAdConfig.AdTypeItem biddingInfo) {
        this.adSpec = adSpec;
        this.adType = adType;
        this.biddingInfo = biddingInfo;

        // Position and event id are taken from the spec once, at construction, and sent as the
        // ex_ary parameters of the try event.
        adPosition = adSpec.adPos;
        eventId = adSpec.adCode;
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        // The observer is stored before validation because the parameter-error path and the later
        // listener callbacks all emit through it.
        this.observer = observer;
        // A missing spec, a missing bidding item or an empty ad type each produce one
        // AdLoadException item with code -1, and no SDK load is started.
        if (adSpec == null || biddingInfo == null || TextUtils.isEmpty(adType)){
            this.observer.onNext(new AdLoadException(-1,"params is error"));
            return;
        }

        Map<String,String> params = new HashMap<>();
        params.put("ex_ary[ad_pos]", adPosition);
        params.put("ex_ary[event_id]", eventId);

        DeviceInfoProvider reporter = AdSdkInitializer.Holder.instance.reporter;
        // The event name is built from the ad type and the SDK source name; for adType "feed" it
        // reads "feed_<source>_try_bidding".
        reporter.trackEvent("hierarchy", String.format(Locale.getDefault(),
                "%s_%s_try_bidding", adType
                , AdSourceUtils.getSourceName(adSpec.sdkType)),params);

        // "small_feed" and "feed" share the feed loader, and "full_screen_interstitial" and
        // "interstitial" share the interstitial loader.
        switch (adType) {
            case "splash": {
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.loadSplashAd(adSpec,this);
                break;
            }
            case "reward_video": {
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.loadRewardVideoAd(adSpec,this);
                break;
            }
            case "stream": {
                AdSdkManager sdkManager = new AdSdkManager();
                // Only the "stream" case initializes the SDK for the spec's sdkType before loading
                // a feed ad.
                AdSdkInitializer.Holder.instance.initSdk(adSpec.sdkType);
                sdkManager.loadFeedAd(adSpec,this);
                break;
            }
            case "small_feed":
            case "feed": {
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.loadFeedAd(adSpec,this);
                break;
            }
            case "full_screen_video_ad":{
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.loadFullScreenVideoAd(adSpec,this);
                break;
            }
            case "full_screen_interstitial":
            case "interstitial":{
                AdSdkManager sdkManager = new AdSdkManager();
                sdkManager.loadInterstitialAd(adSpec,this);
                break;
            }
            default:
                this.observer.onNext(new AdLoadException(-1,"unknown ad type: "+ adType));
                break;
        }
    }

    @Override
    public void onError(int code, String fid) {
        // The failure key carries the error code; for example, a "splash" error with code 40001 is
        // recorded as "splash_<source>_fail_40001_bidding".
        AdSdkInitializer.Holder.instance.reporter.putValue("hierarchy", String.format(Locale.getDefault(),
                "%s_%s_fail_%d_bidding", adType
                , AdSourceUtils.getSourceName(adSpec.sdkType),code));
        this.observer.onNext(new BiddingFailure(fid,code));
    }

    @Override
    public void onSuccess(AdData ad) {
        this.observer.onNext(ad);
    }

    /**
     * Item that marks a failed bid; its constructor keeps neither the id nor the code.
     */
    public static class BiddingFailure{
        public BiddingFailure(String fid, int code) {
        }
    }
}
