/*
 * Click handler for the one-tap lock button. It locks the screen at once when the app's lock
 * receiver is an active device admin; otherwise it opens the system screen that asks the user to
 * enable that admin.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrobex.sdk.deep.BaseDeepClearUIActivity;
import com.talrobex.framework.utils.PowerUtils;

/**
 * 一键锁屏按钮点击事件
 *
 */
public class LockScreenClickListener implements View.OnClickListener {

    public final BaseDeepClearUIActivity activity;

    public LockScreenClickListener(BaseDeepClearUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before either branch, so it is true even when only the admin request screen was
        // opened.
        activity.lockScreenRequested = true;
        DevicePolicyManager policyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(activity, PowerUtils.LockReceiver.class);
        // lockNow requires active device admin rights, hence this check before calling it.
        if (policyManager.isAdminActive(componentName)) {
            policyManager.lockNow();
        } else {
            // 启动设置管理器激活界面
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
            // Text shown on the system activation screen to explain the request.
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "一键锁屏");
            activity.startActivity(intent);
        }
    }
}
