package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Render and show events of a CSJ express feed ad: a rendered view becomes the wrapper's view.
 */
public class ExpressInteractionCallback implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressAdWrapper wrapper;
    public final TTNativeExpressAd ad;

    public ExpressInteractionCallback(ExpressAdWrapper wrapper, TTNativeExpressAd ad) {
        this.wrapper = wrapper;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        wrapper.onClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        wrapper.onShown();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (wrapper.context == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout container = new FrameLayout(wrapper.context);
        container.addView(view, wrapper.createLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT));
        wrapper.adContainer = container;
        if (wrapper.listener != null) {
            wrapper.listener.onAdReady(wrapper);
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdFailed(wrapper, code, message);
        }
    }
}
