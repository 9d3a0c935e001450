package com.talrobex.battery.business.clean;

import android.content.Intent;

import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;

import unnamed.Analytics;
import unnamed.AppUtils2;

/**
 * 重复文件清理. Opened by the action ACTION (declared in the manifest) or newIntent().
 */
public class RepeatFileActivity extends BaseRepeatUIActivity {
    public static final String ACTION = "com.power.leidiandianchiyouhua.action.REPEAT_FILE";

    public static Intent newIntent() {
        return new Intent(AppUtils2.appContext, RepeatFileActivity.class);
    }

    @Override
    public void onResultShown() {
        Analytics.getInstance().onEvent("files", "result_show");
    }
}
