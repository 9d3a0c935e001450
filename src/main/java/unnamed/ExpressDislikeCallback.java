package unnamed;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * The user disliked a CSJ or GroMore feed ad: it closes.
 */
public class ExpressDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final AdData ad;

    public ExpressDislikeCallback(AdData ad) {
        this.ad = ad;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        ad.onClosed();
    }

    @Override
    public void onCancel() {
    }
}
