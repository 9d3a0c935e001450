package unnamed;

import android.view.View;

import com.talrobex.battery.business.result.CleanResultActivity;
import com.talrobex.battery.business.result.view.CustomWebView;
import com.talrobex.battery.business.ui.TalrobexBrowserActivity;

/**
 * The result page's web part: a page that failed to load is hidden and reloaded on the next
 * resume; links open in the app's browser page.
 */
public class WebViewListener implements CustomWebView.Listener {
    public final CleanResultActivity activity;

    public WebViewListener(CleanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(boolean success, String title) {
        if (activity.webView != null) {
            activity.webView.setVisibility(success ? View.VISIBLE : View.GONE);
        }
        activity.needReload = !success;
    }

    @Override
    public void onProgressChanged(View webView, int progress) {
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        activity.startActivity(TalrobexBrowserActivity.createIntent(url));
        return true;
    }
}
