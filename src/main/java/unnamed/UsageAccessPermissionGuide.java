/*
 * Guides the user to grant usage-access permission. showDialog opens a guide dialog whose button
 * jumps to the system usage-access settings, and checkPermissionResult re-checks the grant later.
 * The two share waitingForUsageAccess, which is set when settings are opened and cleared only on
 * success, so a check without a prior jump does nothing. On success the dialog is dismissed and
 * the PermissionCallback is called.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ralrobex.sdk.R;

public class UsageAccessPermissionGuide {

    public interface PermissionCallback {
        void onGranted();
    }

    public Context context;
    public UsageGuideDialog dialog;
    public PermissionCallback callback;
    public boolean waitingForUsageAccess;
    /**
     * Copied into the dialog only when it is first created; later changes do not reach an existing
     * dialog.
     */
    public boolean cancelable = true;

    public UsageAccessPermissionGuide(Context context) {
        this.context = context;
    }

    public boolean showDialog() {
        // Returns false without any UI when the permission is already held; true means the dialog
        // is showing.
        if (AppUtils2.hasUsageStatsPermission(context)) {
            return false;
        }
        // Built once and reused, so the listener and special-device text are set only on the first
        // call.
        if (dialog == null) {
            dialog = new UsageGuideDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.allowCancel = cancelable;
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (AppUtils2.canJumpUsageSettings(context)) {
                        // Set before launching settings so the next checkPermissionResult
                        // re-checks. It stays set even if the launch throws.
                        waitingForUsageAccess = true;
                        try {
                            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                            intent.addFlags(1476395008);
                            context.startActivity(intent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppUtils2.showToast(R.string.app_usage_guide_fail_unable_jump_settings);
                    }

                }
            });
            // On special devices an alternative message replaces the content and the title is
            // hidden, unless that string is empty.
            if (DeviceQuirks.isSpecialDevice()) {
                String str = AppUtils2.application.getString(R.string.permission_request_dialog_content2_2);
                if (!TextUtils.isEmpty(str)) {
                    dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
                    dialog.contentView.setText(str);
                }
            }
        }
        // Prevents showing the same dialog twice when called repeatedly.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return true;
    }

    public void checkPermissionResult() {
        Logger2.info("fast_clean", "mNeedUsageStatsPermission", waitingForUsageAccess);
        if (waitingForUsageAccess) {
            // Below API 26 this stays true without any check, so the flow completes on the first
            // check after the jump.
            boolean granted = true;
            // 使用权请求
            if (DeviceQuirks.isSpecialDevice()) {
                boolean hasPermission = AppUtils2.hasUsageStatsPermission(context);

                // The -1 default marks a first check, and writing 0 keeps this block from running
                // again while the stored value remains.
                int guideClickAction = PrefsUtil.getInt("key_force_check_stats_permission", -1);
                if (guideClickAction < 0) {
                    PrefsUtil.putInt("key_force_check_stats_permission", 0, null);
                    if (hasPermission) {
                        PermissionGrantListener listener = PermissionGrantListeners.listener;
                        if (listener != null) {
                            CleanSdkSetup.PermissionListenerImpl impl = (CleanSdkSetup.PermissionListenerImpl) listener;
                        }
                    }
                }
            }

            // 使用权授予判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                granted = AppUtils2.hasUsageStatsPermission(context);
                if (granted) {
                    PermissionGrantListener listener = PermissionGrantListeners.listener;
                    if (listener != null) {
                        CleanSdkSetup.PermissionListenerImpl impl = (CleanSdkSetup.PermissionListenerImpl) listener;
                    }
                }
            }
            // When not granted the flag stays set, so a later call tries again.
            if (granted) {
                waitingForUsageAccess = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onGranted();
                }
            }
        }


    }
}
