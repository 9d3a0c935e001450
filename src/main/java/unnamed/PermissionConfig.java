package unnamed;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Look of the storage-permission page: colours and picture as resource ids, the button text, and
 * the theme colour as an ARGB value.
 */
public class PermissionConfig {
    @ColorRes
    public final int primaryColorRes;
    @DrawableRes
    public final int permissionBackgroundResId;
    @ColorRes
    public final int permissionBackgroundColor;
    @StringRes
    public final int buttonText;
    @ColorInt
    public final int themeColor;

    public PermissionConfig(PermissionConfigBuilder builder, Object unused) {
        this.primaryColorRes = builder.primaryColorRes;
        this.permissionBackgroundResId = builder.permissionBackgroundResId;
        this.permissionBackgroundColor = builder.permissionBackgroundColor;
        this.buttonText = builder.buttonText;
        this.themeColor = builder.themeColor;
    }

    public static class PermissionConfigBuilder {
        public int primaryColorRes;
        public int permissionBackgroundResId;
        public int permissionBackgroundColor;
        public int buttonText;
        public int themeColor;
    }
}
