package com.ralrobex.sdk.explain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.sdk.R;
import com.talrobex.framework.view.NaviBar;

import unnamed.ApplyPermissionClickListener;

/**
 * The explainer: why the cleaning needs storage access, and the button that asks for it, drawn in
 * the colours of the page's PermissionConfig.
 */
public abstract class BaseApplyPermissionUiActivity extends BaseApplyPermissionLogicActivity {
    public NaviBar naviBar;
    public ImageView imageView;
    public TextView grantButton;

    @Override
    public void showPermissionPage() {
        setContentView(R.layout.explain_activity_apply_permission);
        View root = findViewById(R.id.explain_root);
        naviBar = findViewById(R.id.naviBar);
        imageView = findViewById(R.id.explain_image);
        grantButton = findViewById(R.id.explain_grant);
        root.setBackgroundResource(permissionConfig.permissionBackgroundColor);
        naviBar.setBackgroundResource(permissionConfig.primaryColorRes);
        naviBar.setTitle(getString(R.string.permission_storage_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBar.OnNaviBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        imageView.setImageResource(permissionConfig.permissionBackgroundResId);
        grantButton.setText(permissionConfig.buttonText);
        grantButton.setBackgroundColor(permissionConfig.themeColor);
        grantButton.setOnClickListener(new ApplyPermissionClickListener(this));
    }
}
