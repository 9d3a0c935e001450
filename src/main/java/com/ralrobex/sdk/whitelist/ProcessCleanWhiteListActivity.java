package com.ralrobex.sdk.whitelist;

import android.os.Bundle;
import android.widget.ListView;

import com.ralrobex.sdk.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.HashMap;

import unnamed.PrefsUtil;
import unnamed.ProcessScanManager;
import unnamed.ProcessWhiteListNaviListener;
import unnamed.WhiteListLoader;

/**
 * Boost white list: apps the memory boost and cooling never stop. It edits the live list of
 * ProcessScanManager and its prefs file.
 */
public class ProcessCleanWhiteListActivity extends BaseFrameActivity implements AppCheckAdapter.OnChangeListener {
    public HashMap<String, String> whiteList;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.wl_activity_white_list);
        NaviBar naviBar = findViewById(R.id.wl_navi);
        naviBar.setTitle(getString(R.string.wl_process_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new ProcessWhiteListNaviListener(this));
        whiteList = ProcessScanManager.getInstance().whitelist;
        ((ListView) findViewById(R.id.wl_list)).setAdapter(new AppCheckAdapter(this, whiteList, this));
    }

    @Override
    public void onWhiteListChanged() {
        synchronized (whiteList) {
            PrefsUtil.replaceAll(WhiteListLoader.TAG, new HashMap<>(whiteList));
        }
    }

    /** Back (key or title bar) leaves the page; every change is already saved. */
    @Override
    public boolean shouldInterceptBack() {
        finish();
        return true;
    }
}
