package com.ralrobex.sdk.wxqq;

import android.os.Bundle;
import android.view.ViewGroup;

import com.ralrobex.sdk.R;
import com.talrobex.framework.view.NaviBar;

import unnamed.SpecialCleanHost;
import zenletra.sdk.ModuleRegistry;
import unnamed.NaviBarBackListener;

/**
 * WeChat clean: scans WeChat's folders through the clean module, lists the categories found and
 * deletes the selected ones; onTrashSizeChanged gets the size cleaned.
 */
public abstract class BaseCleanWeixinActivity extends SpecialCleanHost {

    public abstract void onTrashSizeChanged(long trashSize);

    public abstract void setBannerContainer(ViewGroup bannerContainer);

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.wx_activity_clean);
        NaviBar naviBar = findViewById(R.id.wx_navi);
        naviBar.setTitle(getString(getCleanType() == 0 ? R.string.clean_weixin : R.string.clean_QQ));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        setBannerContainer((ViewGroup) findViewById(R.id.wx_banner));
        module = ModuleRegistry.createModule(getApplicationContext(), getCleanType(), MODULE_IDS[getCleanType()]);
        switchFragment(new SpecialScanFragment());
    }

    @Override
    public int getCleanType() {
        return 0;
    }

    @Override
    public void onCleanFinished(long size) {
        onTrashSizeChanged(size);
    }

    @Override
    public void onDestroy() {
        if (module != null) {
            module.destroy();
            module = null;
        }
        super.onDestroy();
    }
}
