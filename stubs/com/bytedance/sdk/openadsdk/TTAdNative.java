// Stand-in for the CSJ (Pangle) ad SDK, not served on Maven Central: ad loading.
// A slot with a code id is filled with one placeholder ad; a slot without one gets the no-fill error. Callbacks
// arrive on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
        if (!PlaceholderAd.hasSlot(slot.codeId)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final List<TTFeedAd> ads = Collections.singletonList(new TTFeedAd(context, slot));
        PlaceholderAd.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        if (!PlaceholderAd.hasSlot(slot.codeId)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context, slot));
        PlaceholderAd.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (!PlaceholderAd.hasSlot(slot.codeId)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        PlaceholderAd.post(() -> listener.onRewardVideoAdLoad(ad), () -> listener.onRewardVideoCached(ad));
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        if (!PlaceholderAd.hasSlot(slot.codeId)) {
            PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        PlaceholderAd.post(() -> listener.onFullScreenVideoAdLoad(ad), () -> listener.onFullScreenVideoCached(ad));
    }

    /** The placeholder needs no fetching, so the timeout is never reached. */
    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        if (!PlaceholderAd.hasSlot(slot.codeId)) {
            final CSJAdError error = new CSJAdError(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG);
            PlaceholderAd.post(() -> listener.onSplashLoadFail(error));
            return;
        }
        final CSJSplashAd ad = new CSJSplashAd(context, slot);
        PlaceholderAd.post(listener::onSplashLoadSuccess, () -> listener.onSplashRenderSuccess(ad));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
