package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A feed (information flow) ad: initView renders it, then listener.onAdReady reports that
 * getView() can be placed in a container.
 */
public abstract class InfoFlowAd extends AdData {
    public InfoFlowAd(AdLoader params) {
        super(params);
    }

    public abstract void initView(Context context);

    public abstract View getView();
}
