package unnamed;

import com.talrobex.battery.business.result.view.CustomWebView;

/**
 * The web view inside CustomWebView: it scrolls within the result page and loads the page's URL.
 */
public interface WebScrollable extends ScrollViewProvider {
    void setListener(CustomWebView.Listener listener);

    void loadUrl(String url);

    void reload();

    boolean canGoBack();

    void goBack();

    void destroy();
}
