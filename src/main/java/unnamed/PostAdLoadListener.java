package unnamed;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

/**
 * Preload result of the post page's second ad: it is kept in the cache, where showSecondAd picks
 * it up.
 */
public class PostAdLoadListener implements AdLoadListener {
    public final BaseGeneralPostActivity activity;

    public PostAdLoadListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdData adData) {
        Logger2.info("general_ad", "post: 第二个广告预加载成功: " + adData);
        AdTypeCache.INSTANCE.cacheAd(adData, "put_back", activity.adLoader.eventId + "_2");
    }

    @Override
    public void onError(int code, String message) {
        Logger2.info("general_ad", "post: 第二个广告预加载失败: " + code + ", " + message);
    }
}
