package com.talrobex.ad.lucky;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.HintView;
import com.talrobex.framework.view.NaviBar;

import unnamed.LuckyRuleWebViewClient;
import unnamed.NaviBarBackListener;

/**
 * The lucky-money rules: the rule page given by the extra "url", with the hint over it while it
 * loads and after loading failed (LuckyRuleWebViewClient hides it or shows the error).
 */
public abstract class BaseLuckyMoneyRuleActivity extends BaseFrameActivity {
    public static final String KEY_INTENT_URL = "url";

    public WebView webView;
    public HintView hintView;
    /** Set by the web client once loading failed; the error hint then stays. */
    public boolean hasError;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.lucky_rule_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        ViewGroup content = findViewById(R.id.fl_page_content);
        webView = new WebView(this);
        webView.setWebViewClient(new LuckyRuleWebViewClient(this));
        content.addView(webView);
        hintView = new HintView(this);
        content.addView(hintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra(KEY_INTENT_URL);
        if (TextUtils.isEmpty(url)) {
            hasError = true;
            hintView.showState(HintView.State.NETWORK_ERROR, "", "");
        } else {
            hintView.showState(HintView.State.LOADING, "", "");
            webView.loadUrl(url);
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
