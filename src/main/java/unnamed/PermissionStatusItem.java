/*
 * Holds the icon and text resource ids for a permission's status row; setGranted swaps both
 * between the granted and denied resources.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.talrobex.watchdog.R;

public class PermissionStatusItem {
    @StringRes
    public int descriptionRes;      // 权限描述
    @DrawableRes
    public int iconRes;             // 图标
    @StringRes
    public int textRes;             // 文本

    /**
     * descriptionRes is not set here, so it stays 0 until assigned directly.
     */
    public PermissionStatusItem(@DrawableRes int iconRes, @StringRes int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    /**
     * 根据是否已授权设置图标和文字
     */
    public void setGranted(boolean granted) {
        this.iconRes = granted ? R.drawable.permission_grant : R.drawable.permission_denied;

        this.textRes = granted ? R.string.okp_deep_clean_permission_grant : R.string.okp_deep_clean_permission_denied;
    }
}
