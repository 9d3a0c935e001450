package unnamed;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

/**
 * Preload result of the post page's second ad; only logged, the ad is picked up from the cache.
 */
public class PostAdLoadListener implements AdLoadListener {
    public final BaseGeneralPostActivity activity;

    public PostAdLoadListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdData adData) {
        Logger2.info("general_ad", "post: 第二个广告预加载成功: " + adData);
    }

    @Override
    public void onError(int code, String message) {
        Logger2.info("general_ad", "post: 第二个广告预加载失败: " + code + ", " + message);
    }
}
