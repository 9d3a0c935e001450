package com.ralrobex.sdk.explain;

/**
 * Base of the app's storage-permission page; the app supplies the PermissionConfig.
 */
public abstract class BaseApplyPermissionActivity extends BaseApplyPermissionUiActivity {
}
