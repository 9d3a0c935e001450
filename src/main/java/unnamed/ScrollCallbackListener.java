package unnamed;

import com.lx.sdk.a.mc.LXWebView;

/**
 * Scroll callback WebAdPage sets on its LXWebView.
 */
public class ScrollCallbackListener implements LXWebView.ScrollChangedCallback {
    public final WebAdPage page;

    public ScrollCallbackListener(WebAdPage page) {
        this.page = page;
    }
}
