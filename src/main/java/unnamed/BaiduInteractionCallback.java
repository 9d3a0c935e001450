package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * Render, show and click events of a Baidu express feed ad.
 */
public class BaiduInteractionCallback implements ExpressResponse.ExpressInteractionListener {
    public final ExpressAdWrapper wrapper;
    public final ExpressResponse response;

    public BaiduInteractionCallback(ExpressAdWrapper wrapper, ExpressResponse response) {
        this.wrapper = wrapper;
        this.response = response;
    }

    @Override
    public void onAdUnionClick() {
    }

    @Override
    public void onAdClick() {
        wrapper.onClicked();
    }

    @Override
    public void onAdExposed() {
        wrapper.onShown();
    }

    @Override
    public void onAdRenderFail(View view, String message, int code) {
        if (wrapper.listener != null) {
            wrapper.listener.onAdFailed(wrapper, code, message);
        }
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        View adView = response.getExpressAdView();
        if (wrapper.context == null || adView == null) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout container = new FrameLayout(wrapper.context);
        container.addView(adView, wrapper.createLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT));
        wrapper.adContainer = container;
        if (wrapper.listener != null) {
            wrapper.listener.onAdReady(wrapper);
        }
    }
}
