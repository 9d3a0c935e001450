package unnamed;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * The user disliked a Baidu feed ad: it closes once a reason is chosen.
 */
public class BaiduDislikeCallback implements ExpressResponse.ExpressDislikeListener {
    public final AdData ad;

    public BaiduDislikeCallback(AdData ad) {
        this.ad = ad;
    }

    @Override
    public void onDislikeWindowShow() {
    }

    @Override
    public void onDislikeItemClick(String reason) {
        ad.onClosed();
    }

    @Override
    public void onDislikeWindowClose() {
    }
}
