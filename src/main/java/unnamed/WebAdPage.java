/*
 * Hosts an ad landing page in a WebView for an activity through the ActivityDelegate callbacks.
 * The constructor inflates the layout, applies WebView settings and attaches the page, chrome,
 * scroll and download listeners. onNewIntent then reads the page parameters from a "json" string
 * extra and loads either a URL or inline HTML. File downloads go to DownloadService, with an
 * LXHWebReceiver created for package downloads. onResume and onPause register and unregister that
 * receiver, and onDestroy tears down the WebView and drops its references.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lx.sdk.R;
import com.lx.sdk.a.mc.LXWebView;
import com.lx.sdk.inf.DownloadService;
import com.lx.sdk.mc.LXHWebReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用广告webview
 */
public class WebAdPage implements ActivityDelegate {
    public Activity activity;

    public Map<String, String> headers = new HashMap<>();

    /**
     * Wall-clock time in milliseconds when the constructor ran.
     */
    public long createTime = 0;     // 页面创建时间

    /**
     * Created lazily on the first download that carries a package name; only then do onResume,
     * onPause and onDestroy register or unregister it.
     */
    public LXHWebReceiver receiver;

    public ViewGroup rootView;
    public TextView backButton;
    public LXWebView webView;
    public ViewGroup noWebContainer;
    public ViewGroup fullscreenContainer;

    public WebTitleBar webConfig;
    public CustomWebViewClient webViewClient;
    public AdWebChromeClient webChromeClient;

    /**
     * url, tag, prefix, title, extraId, packageName and reportUrl are filled from the "url",
     * "tag", "p", "t", "i", "pn" and "rpt" keys in onNewIntent, each defaulting to an empty
     * string.
     */
    public String url;
    public String tag;
    public String reportUrl;
    public String prefix;
    public String title;
    public String packageName;
    public String extraId;
    public ProgressBar progressBar;

    public WebAdPage(Activity activity) {
        this.activity = activity;
        createTime = System.currentTimeMillis();
        // The constructor inflates the layout and finds the back button, WebView, containers and
        // progress bar. It then attaches the clients and listeners.
        if (webConfig == null) {
            webConfig = new WebTitleBar(activity);
        }

        if (rootView == null) {
            rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.lx_web_normal, null);
            backButton = (TextView) rootView.findViewById(R.id.web_back);
            backButton.setVisibility(ViewGroup.VISIBLE);

            backButton.setOnClickListener(new BackClickListener(this));

            webView = (LXWebView) rootView.findViewById(R.id.web);
            ViewGroup webBackContainer = (ViewGroup) rootView.findViewById(R.id.web_back_container);
            noWebContainer = (ViewGroup) rootView.findViewById(R.id.no_web_container);
            fullscreenContainer = (ViewGroup) rootView.findViewById(R.id.fullscreen_container);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

            try {
                // If any required view is missing from the layout, the page keeps its root view
                // but gets no settings or clients, and onNewIntent will still try to load into a
                // non-null webView.
                if (webView == null || webConfig == null || activity == null || noWebContainer == null || fullscreenContainer== null){
                    return;
                }

                // This runs before onNewIntent has set url, so JavaScript is enabled at this
                // point; onNewIntent applies the settings again once the URL is known.
                configureWebSettings();

                if (webConfig != null) {
                    webConfig.webView = webView;
                    // webConfig receives the WebView here; canGoBack later navigates history
                    // through webConfig.webView.
                    webView.setOnTouchListener(new FocusTouchListener(webConfig));
                }
                webViewClient = new CustomWebViewClient(activity, webConfig);
                webChromeClient = new AdWebChromeClient(activity, webConfig, noWebContainer, fullscreenContainer, webView);

                webView.setWebViewClient(webViewClient);
                webView.setWebChromeClient(webChromeClient);
                webView.requestFocusFromTouch();

                webView.setOnScrollChangedCallback(new ScrollCallbackListener(this));

                webView.setDownloadListener(downloadListener);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // Downloads with an empty URL are ignored. Without a package name, the request goes to
            // DownloadService with the URL as the hashed key. With a package name, the request
            // carries the page's prefix, title, extraId and reportUrl.
            if (!TextUtils.isEmpty(url)) {

                if (TextUtils.isEmpty(packageName)) {
                    //固定静态页未填packagename 认为下载模块下载
                    Activity activity = WebAdPage.this.activity;
                    try {
                        AdInfo2 downloadResult = new AdInfo2();
                        downloadResult.title = url;
                        downloadResult.landingUrl = "精彩内容";
                        if (TextUtils.isEmpty(url)) {
                            throw new DownloadException(0, "uri cannot be null.");
                        }
                        downloadResult.expireTime = System.currentTimeMillis();
                        String key;
                        // The literal empty string makes this branch always take the download URL
                        // as the key.
                        if (TextUtils.isEmpty("")) {
                            key = downloadResult.title;
                        } else {
                            String clickUrl = downloadResult.clickUrl;
                            Date date = new Date();
                            key = clickUrl + new SimpleDateFormat("yyyy-MM-dd").format(date);
                        }
                        downloadResult.id = HashUtils.hash(key);
                        if (!TextUtils.isEmpty(downloadResult.clickUrl)) {
                            downloadResult.extra = "apk";
                        }
                        downloadResult.imageUrl = "";
                        // Any exception while building or starting this download is caught and
                        // printed.
                        DownloadService.startDownload(activity, downloadResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    //有packagename 时由ApkDownloader下载
                    if (receiver == null) {
                        receiver = new LXHWebReceiver(activity,progressBar);
                    }
                    String rpt = reportUrl;
                    String pre = prefix;
                    AdInfo2 downloadInfo = new AdInfo2();
                    // The AdInfo2 fields are filled crosswise: title carries the download URL,
                    // packageName carries extraId, landingUrl carries the page title, clickUrl
                    // carries the package name, and imageUrl carries reportUrl.
                    downloadInfo.title = url;
                    downloadInfo.packageName = extraId;
                    downloadInfo.landingUrl = title;
                    downloadInfo.clickUrl = packageName;
                    if (TextUtils.isEmpty(url)) {
                        throw new DownloadException(0, "uri cannot be null.");
                    }
                    downloadInfo.expireTime = System.currentTimeMillis();
                    // 有前缀时以 前缀+包名+日期 作为 key，否则使用下载地址
                    String key;
                    if (TextUtils.isEmpty(pre)) {
                        key = downloadInfo.title;
                    } else {
                        Date date = new Date();
                        // With prefix "ad_" and package "com.example.app" the hashed key is
                        // "ad_com.example.app" followed by the day in yyyy-MM-dd form, so repeats
                        // of that package on one day share an id; without a prefix the same URL
                        // always yields the same id.
                        key = pre + downloadInfo.clickUrl + new SimpleDateFormat("yyyy-MM-dd").format(date);
                    }
                    downloadInfo.id = HashUtils.hash(key);
                    if (!TextUtils.isEmpty(downloadInfo.clickUrl)) {
                        // clickUrl holds the non-empty package name in this branch, so extra is
                        // always "apk" here.
                        downloadInfo.extra = "apk";
                    }
                    downloadInfo.imageUrl = rpt;

                    DownloadService.startDownload(activity, downloadInfo);
                }
            }
        }
    };


    /**
     * 触发物理按键时的事件
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Without an intent or a "json" extra nothing changes; malformed JSON is swallowed and
        // leaves earlier field values in place.
        String params = intent.getStringExtra("json");
        if (params == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);

            url = jsonObject.optString("url", "");
            tag = jsonObject.optString("tag", "");
            prefix = jsonObject.optString("p", "");
            title = jsonObject.optString("t", "");
            // The "d" and "vc" values are read and discarded.
            jsonObject.optString("d", "");
            extraId = jsonObject.optString("i", "");
            packageName = jsonObject.optString("pn", "");
            jsonObject.optString("vc", "");
            reportUrl = jsonObject.optString("rpt", "");
        }catch (JSONException e){
        }

        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        configureWebSettings();
        // The same header map is reused for every load, with "X-Requested-With" set to an empty
        // value each time.
        headers.put("X-Requested-With", "");
        // With tag "htmldata" the url field holds the HTML markup itself, which is loaded as UTF-8
        // text with no base URL; any other tag loads url as an address.
        if ("htmldata".equals(tag)) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onResume() {

        // A full-screen custom view still open when the page resumes is hidden first, so the
        // WebView is visible again.
        if (webChromeClient != null && webChromeClient.customViewShown) {
            webChromeClient.onHideCustomView();
        }
        if (webView != null) {
            webView.onResume();
        }
        if (receiver != null) {
            receiver.register();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }

        // Unregistering on pause pairs with the register in onResume, so the receiver is only
        // active while the page is in front.
        if (receiver != null) {
            receiver.unregister();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The WebView is detached from its parent before stopLoading and destroy; afterwards
            // the activity and client references are nulled, so later lifecycle calls find a null
            // webView.
            if (webView != null) {
                if (webView.getParent() != null) {
                    ViewGroup parentViewGroup = (ViewGroup) webView.getParent();
                    parentViewGroup.removeView(webView);
                }
                webView.stopLoading();
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.setOnScrollChangedCallback(null);
                webView.destroy();
                webView = null;
                activity = null;
                webChromeClient = null;
                webConfig = null;
                webViewClient = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Runs even if teardown above threw, because the earlier block catches any Throwable.
        if (receiver != null) {
            receiver.unregister();
        }


    }

    @Override
    public boolean canGoBack() {
        boolean result = false;
        // Without a chrome client, which happens when the constructor returned early, back
        // handling always reports false.
        if (null == webChromeClient) {
            return result;
        }
        // An open full-screen custom view is closed first and counts as handling back, without
        // moving in the WebView history.
        if (webChromeClient.customViewShown) {
            webChromeClient.onHideCustomView();
            result = true;
        }
        if (result) {
            return result;
        }
        // Otherwise the WebView goes back one history entry when it can; false tells the caller
        // nothing was handled.
        if (webConfig != null) {
            if (webConfig.webView.canGoBack()) {
                webConfig.webView.goBack();
                result = true;
            }
        }

        return result;
    }

    /**
     * 设置WebView的属性
     */
    public final void configureWebSettings() {
        // Safe to call repeatedly: it only overwrites settings, and it does nothing when the
        // layout gave no WebView.
        if (null == webView) {
            return;
        }
        WebSettings settings = webView.getSettings();        /*设置支持视口*/
        settings.setUseWideViewPort(true);
        /*设置支持缩放*/
        settings.setBuiltInZoomControls(true);
        /*设置文本缩放*/
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);     /*设置开启对Dom存储API的支持*/
        settings.setDomStorageEnabled(true);       /*设置开启对数据库存储API的支持*/
        settings.setDatabaseEnabled(true);         /*设置不保存表单数据*/
        settings.setSaveFormData(false);           /*设置不保存密码*/
        settings.setSavePassword(false);           /*设置禁止应用程序使用地理位置API*/
        settings.setGeolocationEnabled(false);      /*设置不以概览模式加载*/
        settings.setLoadWithOverviewMode(false);    /*开启插件*/
        settings.setPluginState(WebSettings.PluginState.ON);    /*不使用缓存*/
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        // html5 app cache
        settings.setAppCacheEnabled(true);
        /*禁止加载网络图片*/
        settings.setBlockNetworkImage(true);
        /*file:// 页面禁用 JavaScript*/
        if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
            settings.setJavaScriptEnabled(false);
        } else {
            settings.setJavaScriptEnabled(true);
        }
        /*媒体播放无需用户手势*/
        settings.setMediaPlaybackRequiresUserGesture(false);
        /*禁止 file URL 访问其他来源*/
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        /*设置为true的时候，图片会自动加载*/
        settings.setLoadsImagesAutomatically(true);
        // HTTP content is never loaded into an HTTPS page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLightTouchEnabled(false);
        /*默认的编码*/
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    }


}
