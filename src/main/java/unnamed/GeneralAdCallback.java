package unnamed;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

/**
 * Load result of the post page's first ad: a failure closes the page, a success is shown by the
 * loader itself.
 */
public class GeneralAdCallback implements AdLoadListener {
    public final BaseGeneralPostActivity activity;

    public GeneralAdCallback(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdData adData) {
        Logger2.info("general_ad", "post: 第一个广告加载成功: " + adData);
        activity.currentAd = adData;
    }

    @Override
    public void onError(int code, String message) {
        Logger2.info("general_ad", "post: 第一个广告加载失败: " + code + ", " + message);
        if (!activity.destroyed) {
            activity.finish();
        }
    }
}
