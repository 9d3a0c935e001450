package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of WebAdPage: mirrors title and progress into the title bar and shows
 * full-screen video in the page's full-screen container.
 */
public class AdWebChromeClient extends WebChromeClient {
    public final Activity activity;
    public final WebTitleBar titleBar;
    public final ViewGroup noWebContainer;
    public final ViewGroup fullscreenContainer;
    public final WebView webView;
    public View customView;
    public CustomViewCallback customViewCallback;
    public boolean customViewShown = false;

    public AdWebChromeClient(Activity activity, WebTitleBar titleBar, ViewGroup noWebContainer,
                             ViewGroup fullscreenContainer, WebView webView) {
        this.activity = activity;
        this.titleBar = titleBar;
        this.noWebContainer = noWebContainer;
        this.fullscreenContainer = fullscreenContainer;
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleBar != null && title != null) {
            titleBar.title = title;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (titleBar != null && titleBar.progressBar != null) {
            titleBar.progressBar.setProgress(newProgress);
            titleBar.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customViewShown) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        fullscreenContainer.addView(view);
        fullscreenContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        customViewShown = true;
    }

    @Override
    public void onHideCustomView() {
        if (!customViewShown) {
            return;
        }
        fullscreenContainer.removeView(customView);
        fullscreenContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        customViewShown = false;
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
