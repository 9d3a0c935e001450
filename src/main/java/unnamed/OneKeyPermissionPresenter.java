/*
 * Forwards the permission flow's result to the activity's onOneKeyPermissionResult.
 */
package unnamed;

import com.talrobex.watchdog.permission.ui.AbsOneKeyPermissionActivity;

/**
 * 一键权限流程的回调,结果交给界面处理
 */
public class OneKeyPermissionPresenter implements PermissionCallback {
    public final AbsOneKeyPermissionActivity activity;


    public OneKeyPermissionPresenter(AbsOneKeyPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        activity.onOneKeyPermissionResult();
    }

    @Override
    public void onCancel() {
    }
}
