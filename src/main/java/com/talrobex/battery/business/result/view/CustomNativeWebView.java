/*
 * Wraps a WebView with a thin top progress bar and a full-size cover image that hides once loading
 * reaches 100 percent. It applies its settings and reports load progress, completion and link
 * handling to a CustomWebView.Listener. The chrome client and web client share the pageFinished,
 * hasError and title fields: error callbacks set hasError and blank the title, onPageFinished
 * fills the title and reports success, and reload clears all three so the next load reports
 * afresh. Non-web links and downloads are handed to other apps through view intents.
 */
package com.talrobex.battery.business.result.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.power.leidiandianchiyouhua.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.Logger2;
import unnamed.WebScrollable;
import unnamed.WebViewTouchListener;

public class CustomNativeWebView extends WebView implements WebScrollable {

    public ProgressBar progressBar;
    public ImageView coverView;
    public CustomWebView.Listener listener;
    public boolean pageFinished;
    public boolean hasError = false;
    public String title;
    public List<String> loadedUrls;

    public CustomNativeWebView(Context context) {
        super(context);
        initViews();
    }

    public CustomNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomNativeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called by every constructor; it must create the progress bar and cover before the client
     * callbacks that update them run.
     */
    public final void initViews() {
        setHorizontalScrollBarEnabled(false);//水平
        setVerticalScrollBarEnabled(false);

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        // The bar's height is 6 pixels, since layout params take raw pixel values.
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));

        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover stays over the page until onProgressChanged reaches 100.
        coverView.setVisibility(View.VISIBLE);

        addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.setBackgroundColor(getResources().getColor(android.R.color.white));
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
        setDownloadListener(downloadListener);
        setClickable(true);
        setOnTouchListener(new WebViewTouchListener(this));
        // init webview settings

        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 提高渲染的优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setSupportMultipleWindows(false);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // When web views are disabled the view is hidden, though it is still fully set up.
        if (!AppUtils2.isWebViewEnabled()) {
            setVisibility(GONE);
        }
    }

    public static final int ZERO = 0;

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The first progress report of 100 counts as page completion and is reported as
            // success with an empty title, regardless of hasError. pageFinished keeps this path
            // from reporting twice; the web client's onPageFinished is not guarded by the flag and
            // reports on its own.
            if (newProgress == 100 && !pageFinished) {
                if (null != listener) {
                    listener.onPageFinished(true, "");
                    pageFinished = true;
                    Logger2.debug(TAG, "onProgressChanged == 100 => onPageFinished");
                }
            }
            if (null != listener) {
                listener.onProgressChanged(view, newProgress);
            }
            // Below 100 the bar is shown, for example at 40 of a max of 100; at 100 both the bar
            // and the cover are hidden.
            progressBar.setProgress(newProgress);
            if (progressBar != null && newProgress != 100) {
                progressBar.setVisibility(VISIBLE);
            } else if (progressBar != null) {
                progressBar.setVisibility(GONE);
                coverView.setVisibility(GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String titlestr) {
            if (ZERO == 1) {
            }
        }
    };

    @Override
    public View getCurrentScrollerView() {
        return this;
    }

    /**
     * Returns a new list on each call, holding only this view, the same view
     * getCurrentScrollerView returns.
     */
    @Override
    public List<View> getScrolledViews() {
        List<View> scrollViews = new ArrayList<>();
        scrollViews.add(this);
        return scrollViews;
    }

    /**
     * A later progress update overrides this, since onProgressChanged sets the bar's visibility on
     * each call.
     */
    public void setShowProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Clears the per-load state so the reloaded page can report completion, errors and a fresh
     * title.
     */
    @Override
    public void reload() {
        pageFinished = false;
        hasError = false;
        title = null;
        super.reload();
    }


    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            List<String> urlList = new ArrayList<>();
            urlList.add("" + view.getUrl());
            loadedUrls = new ArrayList<>();
            for (String s : urlList) {
                if (!loadedUrls.contains(s)) {
                    loadedUrls.add(s);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Cookies are enabled and flushed to persistent storage on every finished page.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            Logger2.info("custom_x5_webview", "onPageFinished: endCookie");
            CookieManager.getInstance().flush();
            super.onPageFinished(view, url);
            if (null != listener) {
                Logger2.debug(TAG, "onPageFinished");

                // The title is read only on a clean load that has none yet; error callbacks set it
                // to "" so this lookup is skipped. A title starting with "http", such as a bare
                // URL, becomes "". The listener then gets the field, so a failed load reports
                // (false, "").
                if (!hasError && title == null) {
                    String title = getTitle();
                    CustomNativeWebView.this.title = title;
                    if (!TextUtils.isEmpty(title) && CustomNativeWebView.this.title.startsWith("http")) {
                        CustomNativeWebView.this.title = "";
                    }
                }
                listener.onPageFinished(!hasError, title);

                pageFinished = true;
            }
        }

        // Both error overloads and the SSL callback mark the load as failed in the same way, and
        // onPageFinished later reports that.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            title = "";
            hasError = true;
            Logger2.debug(TAG, "onReceivedError");
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            title = "";
            hasError = true;
            Logger2.debug(TAG, "onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
            title = "";
            hasError = true;
            Logger2.debug(TAG, "onReceivedSslError");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.debug(TAG, "x5 shouldOverrideUrlLoading url:" + url);
            boolean canDeal = url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp");
            if (canDeal) {
                if (listener != null) {
                    return listener.shouldOverrideUrl(url);
                }
                return false;
            }
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                AppUtils2.showToast("手机还没有安装支持打开此网页的应用！");
            }
            return true;
        }
    };

    /**
     * Replaces any earlier listener; with none set, load completion is not reported and
     * pageFinished is never set.
     */
    @Override
    public void setListener(CustomWebView.Listener listener) {
        this.listener = listener;
    }

    public DownloadListener downloadListener = new DownloadListener() {

        // Downloads are not handled in the view; the URL is passed to an external app, and a
        // missing handler is only logged.
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                    long contentLength) {
            Logger2.info(TAG, "x5 onDownloadStart");
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Logger2.info(TAG, "x5 onDownloadStart: no activity found");
            }
        }
    };

    private static final String TAG = "custom_x5_webview";
}
