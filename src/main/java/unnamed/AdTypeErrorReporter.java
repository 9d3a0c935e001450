/*
 * Implements every loader method by failing at once: each call reports code -12345 and a fixed
 * message to the listener and loads nothing, so callers always end up in their error path.
 */
package unnamed;

import androidx.annotation.NonNull;

public class AdTypeErrorReporter implements AdSdkLoader {

    @Override
    public void loadFeed(@NonNull AdLoader param, @NonNull AdLoadListener listener) {
        // Unlike the other methods, the feed message complains about empty parameters instead of
        // naming an unsupported type; param itself is not inspected here.
        listener.onError(-12345, "360广告参数为空");
    }

    @Override
    public void loadRewardVideo(@NonNull AdLoader param, @NonNull AdLoadListener listener) {
        listener.onError(-12345, "不支持的广告类型: reward_video");
    }

    @Override
    public void loadFullScreenVideo(@NonNull AdLoader param, @NonNull AdLoadListener listener) {
        listener.onError(-12345, "不支持的广告类型: full_screen_video_ad");
    }

    @Override
    public void loadStream(@NonNull AdLoader param, @NonNull AdLoadListener listener) {
        listener.onError(-12345, "不支持的广告类型: stream");
    }

    @Override
    public void loadSplash(@NonNull AdLoader param, @NonNull AdLoadListener listener) {
        listener.onError(-12345, "不支持的广告类型: splash");
    }

    @Override
    public void loadInterstitial(@NonNull AdLoader param, @NonNull AdLoadListener listener) {
        listener.onError(-12345, "不支持的广告类型: interstitial");
    }
}
