/*
 * Starts Baidu ad requests for feed, reward video, full-screen video, splash and interstitial
 * slots, and rejects stream slots at once. Each loader logs the attempt and reads the last winning
 * slot number stored for that ad type. When that number is positive, it is attached to the request
 * as two custom extras. Reward, full-screen, splash and interstitial requests get an adapter that
 * holds the SDK ad object and a cpm taken from param.retryCount. The matching listener class gets
 * the same adapter plus the caller's listener, and reports the result back through it.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;

public final class BaiduAdLoader implements AdSdkLoader {

    @Override
    public void loadFeed(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        RequestParameters.Builder reqParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1);
        // The stored value defaults to -1 when nothing was saved, and zero or a negative value
        // skips the extras. The last digit picks the code for extra A, and the remaining digits
        // times 100 become B. For example, 37 gives A = codeForSlot(7) = "5" and B = "300", and 12
        // gives A = "3" and B = "100".
        int lastWinSlot = PrefsUtil.getIntFrom("sp_key_last_win_" + param.adTypeName, -1, "ad_system_file");
        if (lastWinSlot > 0){
            reqParameters.addCustExt("A", codeForSlot(lastWinSlot % 10));
            reqParameters.addCustExt("B", String.valueOf((lastWinSlot / 10) * 100));
        }
        new BaiduNativeManager(param.context, param.id).loadExpressAd(reqParameters.build(),
                new ExpressAdListenerImpl(param, listener));

    }

    @Override
    public void loadRewardVideo(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        // The adapter is built first so the listener can be given it before the ad object exists.
        // The ad is stored into it below, before load() starts the request.
        RewardVideoAdapter wrapper = new RewardVideoAdapter(param);
        RewardVideoAd ad = new RewardVideoAd(param.context, param.id,
                new RewardVideoListener(wrapper, param, listener));
        int lastWinSlot = PrefsUtil.getIntFrom("sp_key_last_win_" + param.adTypeName, -1, "ad_system_file");
        if (lastWinSlot > 0){
            RequestParameters.Builder reqParameters = new RequestParameters.Builder();
            reqParameters.addCustExt("A", codeForSlot(lastWinSlot % 10));
            reqParameters.addCustExt("B", String.valueOf((lastWinSlot / 10) * 100));
            ad.setRequestParameters(reqParameters.build());
        }

        wrapper.adObject = ad;
        wrapper.cpm = param.retryCount;
        ad.load();
    }

    @Override
    public void loadFullScreenVideo(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        FullScreenAdWrapper wrapper = new FullScreenAdWrapper(param);
        FullScreenVideoAd ad = new FullScreenVideoAd(param.context, param.id,
                new BaiduFullScreenListener(wrapper, param, listener));
        int lastWinSlot = PrefsUtil.getIntFrom("sp_key_last_win_" + param.adTypeName, -1, "ad_system_file");
        if (lastWinSlot > 0){
            RequestParameters.Builder reqParameters = new RequestParameters.Builder();
            reqParameters.addCustExt("A", codeForSlot(lastWinSlot % 10));
            reqParameters.addCustExt("B", String.valueOf((lastWinSlot / 10) * 100));
            ad.setRequestParameters(reqParameters.build());
        }

        wrapper.adObject = ad;
        wrapper.cpm = param.retryCount;
        ad.load();
    }

    @Override
    public void loadStream(AdLoader param, AdLoadListener listener) {
        // No request is made: the caller's onError runs synchronously with code 0 and a message
        // naming the ad type.
        listener.onError(0, "暂不支持: " + param.adTypeName);
    }

    @Override
    public void loadSplash(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        SplashAdAdapter wrapper = new SplashAdAdapter(param);
        // Splash takes its parameters in the constructor, so the extras go on the builder before
        // the SplashAd is created, unlike the reward and full-screen paths, which set them
        // afterwards.
        RequestParameters.Builder reqParameters = new RequestParameters.Builder()
                .addExtra("timeout","5000")
                .addExtra("displayDownloadInfo","true");
        int lastWinSlot = PrefsUtil.getIntFrom("sp_key_last_win_" + param.adTypeName, -1, "ad_system_file");
        if (lastWinSlot > 0){
            reqParameters.addCustExt("A", codeForSlot(lastWinSlot % 10));
            reqParameters.addCustExt("B", String.valueOf((lastWinSlot / 10) * 100));
        }
        SplashAd ad = new SplashAd(param.context, param.id,
                reqParameters.build(),
                new SplashListener(wrapper, param, listener));
        wrapper.adObject = ad;
        wrapper.cpm = param.retryCount;
        ad.load();
    }

    @Override
    public void loadInterstitial(AdLoader param, AdLoadListener listener) {
        GeneralAdUtilsKt.logAdEvent("bd " + param.adTypeName + " try, id = " + param.id + ", isBidding: " + param.isBidding(), param.adCode);
        InterstitialAdWrapper wrapper = new InterstitialAdWrapper(param);
        ExpressInterstitialAd ad = new ExpressInterstitialAd(param.context, param.id);
        int lastWinSlot = PrefsUtil.getIntFrom("sp_key_last_win_" + param.adTypeName, -1, "ad_system_file");
        if (lastWinSlot > 0){
            RequestParameters.Builder reqParameters = new RequestParameters.Builder();
            reqParameters.addCustExt("A", codeForSlot(lastWinSlot % 10));
            reqParameters.addCustExt("B", String.valueOf((lastWinSlot / 10) * 100));
            ad.setRequestParameters(reqParameters.build());
        }

        wrapper.adObject = ad;
        wrapper.cpm = param.retryCount;
        // The load listener is attached after the request parameters and adapter are set, and
        // before load() is called.
        ad.setLoadListener(new BaiduInterstitialListener(wrapper, param, listener));
        ad.load();
    }

    /**
     * Maps a digit to the code sent as extra A: 1 stays "1", 2 and 3 swap to "3" and "2", 4 stays
     * "4", and every other value, including 0 and 5 to 9, gives "5".
     */
    public final String codeForSlot(int slot){
        switch (slot){
            case 1 : return "1";
            case 2 : return "3";
            case 3 : return "2";
            case 4 : return "4";
            default: return "5";
        }
    }
}
