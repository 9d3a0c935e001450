package unnamed;

import com.ralrobex.sdk.explain.BaseApplyPermissionLogicActivity;
import com.talrobex.framework.base.BaseFragmentActivity;

public class ApplyPermissionRunnable implements Runnable {
    public final BaseApplyPermissionLogicActivity activity;

    public ApplyPermissionRunnable(BaseApplyPermissionLogicActivity baseApplyPermissionLogicActivity) {
        this.activity = baseApplyPermissionLogicActivity;
    }

    @Override
    public void run() {
        BaseFragmentActivity baseFragmentActivity = this.activity;
        // The task may run after the activity is destroyed; requesting then would use a dead
        // activity.
        if (baseFragmentActivity.destroyed) {
            return;
        }
        PermissionHandler permissionHandler = GlobalCleanCallbacks.INSTANCE.cleanListener;
        if (permissionHandler != null) {
            // Nothing happens when no handler is registered. The request code is 1000.
            permissionHandler.requestPermission(baseFragmentActivity, 1000);
        }
    }
}
