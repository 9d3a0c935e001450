/*
 * Permission-request screen that gives the base activity a PermissionConfig built from this app's
 * colours, background drawable and button text.
 */
package com.talrobex.battery.business.clean;

import androidx.core.content.ContextCompat;

import com.ralrobex.sdk.explain.BaseApplyPermissionActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.PermissionConfig;

/**
 * 说明：应用权限授权
 */

public class ApplyPermissionActivity extends BaseApplyPermissionActivity {
    @Override
    public PermissionConfig getPermissionConfig() {
        PermissionConfig.PermissionConfigBuilder builder = new PermissionConfig.PermissionConfigBuilder();
        builder.primaryColorRes = R.color.colorPrimary;
        builder.permissionBackgroundResId = R.drawable.permission_bg;
        builder.permissionBackgroundColor = com.bytedance.sdk.openadsdk.R.color.white;
        builder.buttonText = R.string.grant_permission;
        // themeColor holds a colour value resolved through ContextCompat, while primaryColorRes
        // holds the resource id itself.
        builder.themeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        return new PermissionConfig(builder, null);
    }
}
