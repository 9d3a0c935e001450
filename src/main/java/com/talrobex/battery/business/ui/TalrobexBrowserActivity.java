package com.talrobex.battery.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.AppUtils2;

/** In-app browser for links from the toolbox and result pages. */
public class TalrobexBrowserActivity extends BaseFrameActivity {
    public static final String EXTRA_URL = "url";

    public WebView webView;

    public static Intent createIntent(String url) {
        Intent intent = new Intent(AppUtils2.appContext, TalrobexBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        AppUtils2.setNewTaskFlag(intent);
        return intent;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        final NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                naviBar.setTitle(view.getTitle());
            }
        });
        ((ViewGroup) findViewById(R.id.fl_page_content)).addView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
