/*
 * Click handler that, unless the tap follows too closely on a previous one, has the given
 * permission-explanation activity request write access to external storage.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.ralrobex.sdk.explain.BaseApplyPermissionLogicActivity;
import com.ralrobex.sdk.explain.BaseApplyPermissionUiActivity;

import java.util.Objects;

public class ApplyPermissionClickListener implements View.OnClickListener {

    public final BaseApplyPermissionUiActivity activity;

    public ApplyPermissionClickListener(BaseApplyPermissionUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the permission request is not fired twice.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        Objects.requireNonNull(activity);
        // Runtime permission requests exist only from API 23; below that the tap does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            // The result returns to the activity's onRequestPermissionsResult tagged with the
            // shared REQUEST_CODE, which lets the logic base class recognise it.
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, BaseApplyPermissionLogicActivity.REQUEST_CODE);
        }
    }
}
