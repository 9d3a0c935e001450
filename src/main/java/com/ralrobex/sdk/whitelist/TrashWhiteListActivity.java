package com.ralrobex.sdk.whitelist;

import android.os.Bundle;
import android.widget.ListView;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;
import com.talrobex.framework.view.NaviBar;

import java.util.HashMap;

import unnamed.PrefsUtil;
import unnamed.NaviBarBackListener;

/**
 * Junk clean white list: apps whose caches and leftovers the junk scan leaves alone. The list is
 * the prefs file PREFS (package to package), which the cleaning engine reads when it scans.
 */
public class TrashWhiteListActivity extends BaseActivity implements AppCheckAdapter.OnChangeListener {
    public static final String PREFS = "trash_white_list";

    public HashMap<String, String> whiteList;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.wl_activity_white_list);
        NaviBar naviBar = findViewById(R.id.wl_navi);
        naviBar.setTitle(getString(R.string.wl_trash_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        whiteList = PrefsUtil.getAll(PREFS);
        if (whiteList == null) {
            whiteList = new HashMap<>();
        }
        ((ListView) findViewById(R.id.wl_list)).setAdapter(new AppCheckAdapter(this, whiteList, this));
    }

    @Override
    public void onWhiteListChanged() {
        PrefsUtil.replaceAll(PREFS, whiteList);
    }
}
