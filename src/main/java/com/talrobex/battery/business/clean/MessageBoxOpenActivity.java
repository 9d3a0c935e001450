/*
 * Fills in the notification-box entry screen for this app, while the base class decides when each
 * override is called. The overrides supply the permission-tips screen, the notification-access
 * check, the jump to the message list and the pending-item upload when settings open.
 */
package com.talrobex.battery.business.clean;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.talrobex.battery.util.Util;
import com.talrobex.function.messagebox.activity.BaseMessageBoxOpenActivity;
import com.talrobex.watchdog.permission.ui.AbsPermissionTipsActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.NotificationBoxManager;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MessageBoxOpenActivity extends BaseMessageBoxOpenActivity {

    public static Intent newIntent() {
        return new Intent(AppUtils2.appContext, MessageBoxOpenActivity.class);
    }

    @Override
    public void requestPermissionTips() {
        // Request code 1001 identifies the tips screen's result when it comes back to this
        // activity.
        AbsPermissionTipsActivity.startForResult(this, 1001);
    }

    @Override
    public void openMessageList(boolean needRefresh) {
        NotificationBoxManager.getInstance().showBox();
        Intent intent = new Intent(AppUtils2.appContext, MessageListActivity.class);
        intent.putExtra("need_refresh", needRefresh);
        startActivity(intent);
        // Finishing replaces this screen with the list, so back from the list skips it.
        finish();
    }

    @Override
    public boolean isNotifyEnabled() {
        return Util.isNotifyServiceEnabled(AppUtils2.appContext);
    }

    @Override
    public void onOpenSettings() {
        AppHelper.uploadPendingItems();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Stored before the base initContent runs.
        AppHelper.saveCurrentTime("last_push_clean_entry_time");
        super.initContent(savedInstanceState);
        setStatusBarColorRes(R.color.common_blue);
    }
}
