// Stand-in for the Baidu Mobads ad SDK, not served on Maven Central: express feed ad loading.
// One placeholder ad for an ad place id, else onNoAd. Callbacks arrive on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.bytedance.sdk.openadsdk.standin.PlaceholderAd;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        if (!PlaceholderAd.hasSlot(adPlaceId)) {
            PlaceholderAd.post(() -> listener.onNoAd(PlaceholderAd.NO_FILL_CODE, PlaceholderAd.NO_FILL_MSG));
            return;
        }
        final List<ExpressResponse> ads = Collections.singletonList(new ExpressResponse(context));
        PlaceholderAd.post(() -> listener.onNativeLoad(ads));
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
