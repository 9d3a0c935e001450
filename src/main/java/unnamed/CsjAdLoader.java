/*
 * Turns each ad load request into a TTAdSdk call for that format. It wraps the first ad the SDK
 * returns in a format-specific adapter and hands it to the caller's listener. Every method except
 * loadStream logs the attempt, fails at once with -12348 if the SDK has not finished initialising,
 * builds an AdSlot from the request's id and context, and reacts in the SDK callbacks. Each
 * callback logs, reports to AdSdkInitializer with reportFail or reportReturn, and then calls the
 * listener's onError or onSuccess, always in that order. The request's isMainSdk flag picks the
 * channel name and how the adapter's platform is filled: from the mediation best eCPM through
 * getBestSdkName, or through GatherAdInfo.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

public final class CsjAdLoader implements AdSdkLoader {
    /**
     * Every log line in this class starts with this value, so main-SDK requests are tagged
     * "gromore" and the others "tt".
     */
    public final String getChannelName(AdLoader loadAdParam) {
        Intrinsics.checkNotNullParameter(loadAdParam, "param");
        return loadAdParam.isMainSdk() ? "gromore" : "tt";
    }

    // Logs the best mediation eCPM and returns its SDK name, or "" when it is not available.
    public static final String getBestSdkName(CsjAdLoader csjAdLoader, MediationBaseManager mediationBaseManager, AdData adData) {
        // Stays "" on every failure branch below, so callers always get a non-null platform name.
        String str = "";
        if (mediationBaseManager != null) {
            // Each missing step (manager, best eCPM, eCPM value) is logged with the ad's signId
            // and eventId instead of thrown, and parsing stops at the first missing one.
            MediationAdEcpmInfo bestEcpm = mediationBaseManager.getBestEcpm();
            if (bestEcpm != null) {
                Intrinsics.checkNotNullExpressionValue(bestEcpm, "bestEcpm");
                String str2 = adData.eventId;
                Intrinsics.checkNotNullExpressionValue(str2, "adData.eventId");
                GeneralAdUtilsKt.logEcpmInfo(bestEcpm, str2);
                String sdkName = bestEcpm.getSdkName();
                // A null SDK name keeps the "" default, while the eCPM checks below still run.
                if (sdkName != null) {
                    Intrinsics.checkNotNullExpressionValue(sdkName, "ecpmInfo.sdkName ?: \"\"");
                    str = sdkName;
                }
                String ecpm = bestEcpm.getEcpm();
                if (ecpm != null) {
                    Intrinsics.checkNotNullExpressionValue(ecpm, "ecpm");
                    // The parsed value is discarded, and a malformed string only adds a log entry;
                    // the returned name is unaffected.
                    try {
                        // only checks that the ecpm is a number
                        Float.parseFloat(ecpm);
                    } catch (Exception e) {
                        String sb = StringUtils2.concat(StringUtils2.newStringBuilder("sign: "), adData.signId, " ecpm is trans error");
                        String str3 = adData.eventId;
                        Intrinsics.checkNotNullExpressionValue(str3, "adData.eventId");
                        GeneralAdUtilsKt.logAdEvent(sb, str3);
                    }
                } else {
                    String sb2 = StringUtils2.concat(StringUtils2.newStringBuilder("sign: "), adData.signId, " ecpm is null");
                    String str4 = adData.eventId;
                    Intrinsics.checkNotNullExpressionValue(str4, "adData.eventId");
                    GeneralAdUtilsKt.logAdEvent(sb2, str4);
                }
            } else {
                String sb3 = StringUtils2.concat(StringUtils2.newStringBuilder("sign: "), adData.signId, " bestEcpm is null");
                String str5 = adData.eventId;
                Intrinsics.checkNotNullExpressionValue(str5, "adData.eventId");
                GeneralAdUtilsKt.logAdEvent(sb3, str5);
            }
        } else {
            String sb5 = StringUtils2.concat(StringUtils2.newStringBuilder("sign: "), adData.signId, " MediationBaseManager is null");
            String str7 = adData.eventId;
            Intrinsics.checkNotNullExpressionValue(str7, "adData.eventId");
            GeneralAdUtilsKt.logAdEvent(sb5, str7);
        }
        // The csjAdLoader argument is never read, so callers can pass any instance.
        return str;
    }

    @Override // unnamed.AdLoader
    public final void loadFeed(AdLoader loadAdParam, AdLoadListener adLoadListener) {
        Intrinsics.checkNotNullParameter(loadAdParam, "param");
        Intrinsics.checkNotNullParameter(adLoadListener, "listener");
        // The attempt log carries the ad type, slot id and the request's retryCount, tagged with
        // adCode so later success or error lines for the same request can be matched.
        StringBuilder sb = new StringBuilder();
        sb.append(this.getChannelName(loadAdParam)).append(' ');
        sb.append(loadAdParam.adTypeName);
        sb.append(" try, id = ");
        sb.append(loadAdParam.id);
        sb.append("\uFF0C cpm: ");
        sb.append(loadAdParam.retryCount);
        GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
        // Without this early return the SDK manager would be asked for an ad before
        // initialisation; the listener gets -12348 and no report is sent to AdSdkInitializer.
        if (!TTAdSdk.isInitSuccess()) {
            adLoadListener.onError(-12348, "no init");
            return;
        }
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(loadAdParam.context);
        // Only one ad is requested, which is why the callbacks read just list.get(0). The express
        // width comes from AdSdkInitializer's getCacheTimeout for this ad type, converted by
        // AppUtils2.pxToDp, and the height is passed as -2.0f.
        AdSlot build = new AdSlot.Builder().setCodeId(loadAdParam.id).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(500, 500).setExpressViewAcceptedSize(AppUtils2.pxToDp(loadAdParam.context, AdSdkInitializer.Holder.instance.getCacheTimeout(loadAdParam.adTypeName)), -2.0f).build();
        // The main SDK goes through the feed API and yields a TTFeedAd. Other requests use the
        // native express API, and both results are wrapped in ExpressAdWrapper.
        if (loadAdParam.isMainSdk()) {
            createAdNative.loadFeedAd(build, new TTAdNative.FeedAdListener() {
                public final void onError(int i, String str) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb2.append(loadAdParam.adTypeName);
                    sb2.append(" load error, id = ");
                    StringUtils2.appendFields(sb2, loadAdParam.id, ", errorCode = ", i, ", errorMsg: ");
                    sb2.append(str);
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam.adCode);
                    AdSdkInitializer.reportFail(loadAdParam, i);
                    // The SDK may deliver a null message, and the listener is given "" instead so
                    // its parameter is never null.
                    if (str == null) {
                        str = "";
                    }
                    adLoadListener.onError(i, str);
                }

                public final void onFeedAdLoad(List<TTFeedAd> list) {
                    CsjAdLoader csjAdLoader = CsjAdLoader.this;
                    // An empty list counts as a failure: it is reported and sent to the listener
                    // as -12345, so onSuccess is only ever called with an ad.
                    if (list.isEmpty()) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(csjAdLoader.getChannelName(loadAdParam)).append(' ');
                        sb2.append(loadAdParam.adTypeName);
                        sb2.append(" load suc but result is empty, id = ");
                        sb2.append(loadAdParam.id);
                        GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam.adCode);
                        AdSdkInitializer.reportFail(loadAdParam, -12345);
                        adLoadListener.onError(-12345, "返回结果为空，没有广告");
                        return;
                    }
                    TTNativeAd tTFeedAd = list.get(0);
                    ExpressAdWrapper expressAdWrapper = new ExpressAdWrapper(tTFeedAd, loadAdParam.retryCount, loadAdParam);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(csjAdLoader.getChannelName(loadAdParam)).append(' ');
                    sb3.append(loadAdParam.adTypeName);
                    sb3.append(" load suc, id = ");
                    sb3.append(loadAdParam.id);
                    sb3.append(", signId: ");
                    sb3.append(expressAdWrapper.signId);
                    GeneralAdUtilsKt.logAdEvent(sb3.toString(), loadAdParam.adCode);
                    // The feed path always fills platform from the mediation best eCPM, because
                    // this listener only runs for main-SDK requests.
                    expressAdWrapper.platform = CsjAdLoader.getBestSdkName(csjAdLoader, tTFeedAd.getMediationManager(), expressAdWrapper);
                    AdSdkInitializer.reportReturn(loadAdParam, expressAdWrapper);
                    adLoadListener.onSuccess(expressAdWrapper);
                }
            });
        } else {
            // Shares the error handling of the feed listener, but success records ad information
            // through GatherAdInfo rather than setting platform.
            createAdNative.loadNativeExpressAd(build, new TTAdNative.NativeExpressAdListener() {
                public final void onError(int i, String str) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb2.append(loadAdParam.adTypeName);
                    sb2.append(" load error, id = ");
                    StringUtils2.appendFields(sb2, loadAdParam.id, ", errorCode = ", i, ", errorMsg: ");
                    sb2.append(str);
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam.adCode);
                    AdSdkInitializer.reportFail(loadAdParam, i);
                    if (str == null) {
                        str = "";
                    }
                    adLoadListener.onError(i, str);
                }

                public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    CsjAdLoader csjAdLoader = CsjAdLoader.this;
                    if (list.isEmpty()) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(csjAdLoader.getChannelName(loadAdParam)).append(' ');
                        sb2.append(loadAdParam.adTypeName);
                        sb2.append(" load suc but result is empty, id = ");
                        sb2.append(loadAdParam.id);
                        GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam.adCode);
                        AdSdkInitializer.reportFail(loadAdParam, -12345);
                        adLoadListener.onError(-12345, "返回结果为空，没有广告");
                        return;
                    }
                    // Any extra ads beyond the first would be ignored, though the slot asks for
                    // one.
                    TTNativeExpressAd tTNativeExpressAd = list.get(0);
                    ExpressAdWrapper expressAdWrapper = new ExpressAdWrapper(tTNativeExpressAd, loadAdParam.retryCount, loadAdParam);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(csjAdLoader.getChannelName(loadAdParam)).append(' ');
                    sb3.append(loadAdParam.adTypeName);
                    sb3.append(" load suc, id = ");
                    sb3.append(loadAdParam.id);
                    sb3.append(", signId: ");
                    sb3.append(expressAdWrapper.signId);
                    GeneralAdUtilsKt.logAdEvent(sb3.toString(), loadAdParam.adCode);
                    // Non-main requests get no platform from getBestSdkName, so the wrapper keeps
                    // whatever it had at construction.
                    GatherAdInfo.INSTANCE.gatherAdInfo(expressAdWrapper);
                    AdSdkInitializer.reportReturn(loadAdParam, expressAdWrapper);
                    adLoadListener.onSuccess(expressAdWrapper);
                }
            });
        }
    }

    @Override // unnamed.AdLoader
    public final void loadRewardVideo(AdLoader loadAdParam, AdLoadListener adLoadListener) {
        Intrinsics.checkNotNullParameter(loadAdParam, "param");
        Intrinsics.checkNotNullParameter(adLoadListener, "listener");
        StringBuilder sb = new StringBuilder();
        sb.append(this.getChannelName(loadAdParam)).append(' ');
        sb.append(loadAdParam.adTypeName);
        sb.append(" try, id = ");
        sb.append(loadAdParam.id);
        sb.append("\uFF0C cpm: ");
        sb.append(loadAdParam.retryCount);
        GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
        if (!TTAdSdk.isInitSuccess()) {
            adLoadListener.onError(-12348, "no init");
        } else {
            // Reward video uses a fixed 500 by 500 express size, an empty user id and orientation
            // 1, unlike feed, which derives its width from the request.
            TTAdSdk.getAdManager().createAdNative(loadAdParam.context).loadRewardVideoAd(new AdSlot.Builder().setCodeId(loadAdParam.id).setSupportDeepLink(true).setExpressViewAcceptedSize(500.0f, 500.0f).setUserID("").setOrientation(1).build(), new TTAdNative.RewardVideoAdListener() {
                public final void onError(int i, String str) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb2.append(loadAdParam.adTypeName);
                    sb2.append(" load error, id = ");
                    StringUtils2.appendFields(sb2, loadAdParam.id, ", errorCode = ", i, ", errorMsg: ");
                    sb2.append(str);
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam.adCode);
                    AdSdkInitializer.reportFail(loadAdParam, i);
                    if (str == null) {
                        str = "";
                    }
                    adLoadListener.onError(i, str);
                }

                // Both cache callbacks are empty: success is delivered on load in
                // onRewardVideoAdLoad, so a caller may get the ad before its video is cached.
                public final void onRewardVideoCached() {
                }

                public final void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
                }

                // Unlike feed there is no empty-result case, since the SDK hands over a single ad
                // object.
                public final void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                    RewardVideoAdapter rewardVideoAdapter = new RewardVideoAdapter(tTRewardVideoAd, loadAdParam.retryCount, loadAdParam);
                    CsjAdLoader csjAdLoader = CsjAdLoader.this;
                    AdLoader loadAdParam2 = loadAdParam;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(csjAdLoader.getChannelName(loadAdParam2)).append(' ');
                    sb2.append(loadAdParam2.adTypeName);
                    sb2.append(" load suc, id = ");
                    sb2.append(loadAdParam2.id);
                    sb2.append(", signId: ");
                    sb2.append(rewardVideoAdapter.signId);
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam2.adCode);
                    // Main-SDK results take their platform from mediation, and others go through
                    // GatherAdInfo, as in every other success path except feed.
                    if (loadAdParam2.isMainSdk()) {
                        rewardVideoAdapter.platform = CsjAdLoader.getBestSdkName(csjAdLoader, tTRewardVideoAd.getMediationManager(), rewardVideoAdapter);
                    } else {
                        GatherAdInfo.INSTANCE.gatherAdInfo(rewardVideoAdapter);
                    }
                    AdSdkInitializer.reportReturn(loadAdParam2, rewardVideoAdapter);
                    adLoadListener.onSuccess(rewardVideoAdapter);
                }
            });
        }
    }

    @Override // unnamed.AdLoader
    public final void loadFullScreenVideo(AdLoader loadAdParam, AdLoadListener adLoadListener) {
        Intrinsics.checkNotNullParameter(loadAdParam, "param");
        Intrinsics.checkNotNullParameter(adLoadListener, "listener");
        StringBuilder sb = new StringBuilder();
        sb.append(this.getChannelName(loadAdParam)).append(' ');
        sb.append(loadAdParam.adTypeName);
        sb.append(" try, id = ");
        sb.append(loadAdParam.id);
        sb.append("\uFF0C cpm: ");
        sb.append(loadAdParam.retryCount);
        GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
        if (!TTAdSdk.isInitSuccess()) {
            adLoadListener.onError(-12348, "no init");
        } else {
            // Uses the same slot settings as loadInterstitial. The two differ only in the wrapper
            // type and in the extra hashCode in the success log.
            TTAdSdk.getAdManager().createAdNative(loadAdParam.context).loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(loadAdParam.id).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(1).build(), new TTAdNative.FullScreenVideoAdListener() {
                public final void onError(int i, String str) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb2.append(loadAdParam.adTypeName);
                    sb2.append(" load error, id = ");
                    StringUtils2.appendFields(sb2, loadAdParam.id, ", errorCode = ", i, ", errorMsg: ");
                    sb2.append(str);
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam.adCode);
                    AdSdkInitializer.reportFail(loadAdParam, i);
                    if (str == null) {
                        str = "";
                    }
                    adLoadListener.onError(i, str);
                }

                public final void onFullScreenVideoCached() {
                }

                public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                }

                // The adapter is built before logging because the log line includes its signId.
                public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                    FullScreenAdWrapper fullScreenAdWrapper = new FullScreenAdWrapper(tTFullScreenVideoAd, loadAdParam.retryCount, loadAdParam);
                    CsjAdLoader csjAdLoader = CsjAdLoader.this;
                    AdLoader loadAdParam2 = loadAdParam;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(csjAdLoader.getChannelName(loadAdParam2)).append(' ');
                    sb2.append(loadAdParam2.adTypeName);
                    sb2.append(" load suc, id = ");
                    sb2.append(loadAdParam2.id);
                    sb2.append(", signId: ");
                    sb2.append(fullScreenAdWrapper.signId);
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam2.adCode);
                    if (loadAdParam2.isMainSdk()) {
                        fullScreenAdWrapper.platform = CsjAdLoader.getBestSdkName(csjAdLoader, tTFullScreenVideoAd.getMediationManager(), fullScreenAdWrapper);
                    } else {
                        GatherAdInfo.INSTANCE.gatherAdInfo(fullScreenAdWrapper);
                    }
                    AdSdkInitializer.reportReturn(loadAdParam2, fullScreenAdWrapper);
                    adLoadListener.onSuccess(fullScreenAdWrapper);
                }
            });
        }
    }

    @Override // unnamed.AdLoader
    public final void loadStream(AdLoader loadAdParam, AdLoadListener adLoadListener) {
        Intrinsics.checkNotNullParameter(loadAdParam, "param");
        Intrinsics.checkNotNullParameter(adLoadListener, "listener");
        // Stream ads are never requested from the SDK. The listener is failed at once with -12345
        // plus the ad type name, with no attempt log and no report to AdSdkInitializer.
        adLoadListener.onError(-12345, "暂不支持: " + loadAdParam.adTypeName);
    }

    @Override // unnamed.AdLoader
    public final void loadSplash(AdLoader loadAdParam, AdLoadListener adLoadListener) {
        Intrinsics.checkNotNullParameter(loadAdParam, "param");
        Intrinsics.checkNotNullParameter(adLoadListener, "listener");
        StringBuilder sb = new StringBuilder();
        sb.append(this.getChannelName(loadAdParam)).append(' ');
        sb.append(loadAdParam.adTypeName);
        sb.append(" try, id = ");
        sb.append(loadAdParam.id);
        sb.append("\uFF0C cpm: ");
        sb.append(loadAdParam.retryCount);
        GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
        if (!TTAdSdk.isInitSuccess()) {
            adLoadListener.onError(-12348, "no init");
        } else {
            // The slot asks for 1080 by 1920 images, and the third argument, 5000, is the SDK's
            // load timeout in milliseconds. Splash success is only reported after rendering, not
            // on load.
            TTAdSdk.getAdManager().createAdNative(loadAdParam.context).loadSplashAd(new AdSlot.Builder().setCodeId(loadAdParam.id).setImageAcceptedSize(1080, 1920).build(), new TTAdNative.CSJSplashAdListener() {
                // Only logs: the listener is not told anything until onSplashRenderSuccess or one
                // of the failure callbacks runs.
                public final void onSplashLoadSuccess() {
                    StringBuilder sb = new StringBuilder();
                    sb.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb.append(loadAdParam.adTypeName);
                    sb.append(" load suc, id = ");
                    sb.append(loadAdParam.id);
                    GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
                }

                // Load failures reach the listener with the SDK's own code and message, after
                // reportFail with that same code.
                public final void onSplashLoadFail(CSJAdError cSJAdError) {
                    Intrinsics.checkNotNullParameter(cSJAdError, "p0");
                    StringBuilder sb = new StringBuilder();
                    sb.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb.append(loadAdParam.adTypeName);
                    sb.append(" load error, id = ");
                    sb.append(loadAdParam.id);
                    sb.append(", errorCode = ");
                    sb.append(cSJAdError.getCode());
                    sb.append(", errorMsg: ");
                    sb.append(cSJAdError.getMsg());
                    GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
                    AdSdkInitializer.reportFail(loadAdParam, cSJAdError.getCode());
                    int code = cSJAdError.getCode();
                    String msg = cSJAdError.getMsg();
                    // Unlike the other listeners, the message is not replaced by "" when null; the
                    // non-null check throws instead.
                    Intrinsics.checkNotNullExpressionValue(msg, "p0.msg");
                    adLoadListener.onError(code, msg);
                }

                // The adapter wraps the rendered CSJSplashAd, so the ad given to onSuccess is
                // ready to show.
                public final void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
                    SplashAdAdapter splashAdAdapter = new SplashAdAdapter(cSJSplashAd, loadAdParam.retryCount, loadAdParam);
                    CsjAdLoader csjAdLoader = CsjAdLoader.this;
                    AdLoader loadAdParam2 = loadAdParam;
                    StringBuilder sb = new StringBuilder();
                    sb.append(csjAdLoader.getChannelName(loadAdParam2)).append(' ');
                    sb.append(loadAdParam2.adTypeName);
                    sb.append(" render suc, id = ");
                    sb.append(loadAdParam2.id);
                    sb.append(", signId: ");
                    sb.append(splashAdAdapter.signId);
                    GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam2.adCode);
                    // Main-SDK splash ads read the best eCPM from the splash ad's own mediation
                    // manager.
                    if (loadAdParam2.isMainSdk()) {
                        splashAdAdapter.platform = CsjAdLoader.getBestSdkName(csjAdLoader, cSJSplashAd.getMediationManager(), splashAdAdapter);
                    } else {
                        GatherAdInfo.INSTANCE.gatherAdInfo(splashAdAdapter);
                    }
                    AdSdkInitializer.reportReturn(loadAdParam2, splashAdAdapter);
                    adLoadListener.onSuccess(splashAdAdapter);
                }

                // A render failure is handled like a load failure, with reportFail and onError,
                // but the log line says "render fail" to tell the two apart.
                public final void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
                    Intrinsics.checkNotNullParameter(cSJAdError, "p1");
                    StringBuilder sb = new StringBuilder();
                    sb.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb.append(loadAdParam.adTypeName);
                    sb.append(" render fail, id = ");
                    sb.append(loadAdParam.id);
                    sb.append(", errorCode = ");
                    sb.append(cSJAdError.getCode());
                    sb.append(", errorMsg: ");
                    sb.append(cSJAdError.getMsg());
                    GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
                    AdSdkInitializer.reportFail(loadAdParam, cSJAdError.getCode());
                    int code = cSJAdError.getCode();
                    String msg = cSJAdError.getMsg();
                    Intrinsics.checkNotNullExpressionValue(msg, "p1.msg");
                    adLoadListener.onError(code, msg);
                }
            }, 5000);
        }
    }

    @Override // unnamed.AdLoader
    public final void loadInterstitial(AdLoader loadAdParam, AdLoadListener adLoadListener) {
        Intrinsics.checkNotNullParameter(loadAdParam, "param");
        Intrinsics.checkNotNullParameter(adLoadListener, "listener");
        StringBuilder sb = new StringBuilder();
        sb.append(this.getChannelName(loadAdParam)).append(' ');
        sb.append(loadAdParam.adTypeName);
        sb.append(" try, id = ");
        sb.append(loadAdParam.id);
        sb.append("\uFF0C cpm: ");
        sb.append(loadAdParam.retryCount);
        GeneralAdUtilsKt.logAdEvent(sb.toString(), loadAdParam.adCode);
        if (!TTAdSdk.isInitSuccess()) {
            adLoadListener.onError(-12348, "no init");
        } else {
            // Interstitials are loaded through the full-screen video API with the same slot as
            // loadFullScreenVideo. The result is wrapped in InterstitialAdWrapper, so callers can
            // tell the two formats apart.
            TTAdSdk.getAdManager().createAdNative(loadAdParam.context).loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(loadAdParam.id).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(1).build(), new TTAdNative.FullScreenVideoAdListener() {
                public final void onError(int i, String str) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(CsjAdLoader.this.getChannelName(loadAdParam)).append(' ');
                    sb2.append(loadAdParam.adTypeName);
                    sb2.append(" load error, id = ");
                    StringUtils2.appendFields(sb2, loadAdParam.id, ", errorCode = ", i, ", errorMsg: ");
                    sb2.append(str);
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam.adCode);
                    AdSdkInitializer.reportFail(loadAdParam, i);
                    if (str == null) {
                        str = "";
                    }
                    adLoadListener.onError(i, str);
                }

                public final void onFullScreenVideoCached() {
                }

                public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                }

                public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                    InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(tTFullScreenVideoAd, loadAdParam.retryCount, loadAdParam);
                    CsjAdLoader csjAdLoader = CsjAdLoader.this;
                    AdLoader loadAdParam2 = loadAdParam;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(csjAdLoader.getChannelName(loadAdParam2)).append(' ');
                    sb2.append(loadAdParam2.adTypeName);
                    sb2.append(" load suc, id = ");
                    sb2.append(loadAdParam2.id);
                    sb2.append(", signId: ");
                    sb2.append(interstitialAdWrapper.signId);
                    // The ad object's hashCode is logged so this instance can be matched with
                    // other log lines that print the same value.
                    sb2.append(", hashCode: ");
                    sb2.append(tTFullScreenVideoAd.hashCode());
                    GeneralAdUtilsKt.logAdEvent(sb2.toString(), loadAdParam2.adCode);
                    if (loadAdParam2.isMainSdk()) {
                        interstitialAdWrapper.platform = CsjAdLoader.getBestSdkName(csjAdLoader, tTFullScreenVideoAd.getMediationManager(), interstitialAdWrapper);
                    } else {
                        GatherAdInfo.INSTANCE.gatherAdInfo(interstitialAdWrapper);
                    }
                    AdSdkInitializer.reportReturn(loadAdParam2, interstitialAdWrapper);
                    adLoadListener.onSuccess(interstitialAdWrapper);
                }
            });
        }
    }
}
