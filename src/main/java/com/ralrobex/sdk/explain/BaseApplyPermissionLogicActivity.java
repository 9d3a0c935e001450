package com.ralrobex.sdk.explain;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralrobex.sdk.BaseActivity;
import com.ralrobex.sdk.R;

import unnamed.AppUtils2;
import unnamed.ApplyPermissionRunnable;
import unnamed.PermissionConfig;

/**
 * The storage-permission step in front of a cleaning page. The page to open comes in the extra
 * "extra_key_jump" and opens once storage access is granted (at once when it already is);
 * "extra_key_jump_back" is where Back leads.
 */
public abstract class BaseApplyPermissionLogicActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2019;
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public Intent jumpIntent;
    public Intent jumpBackIntent;
    public PermissionConfig permissionConfig;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract PermissionConfig getPermissionConfig();

    /** Builds the page; the logic only runs when access is still missing. */
    public abstract void showPermissionPage();

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        jumpIntent = getIntent().getParcelableExtra("extra_key_jump");
        jumpBackIntent = getIntent().getParcelableExtra("extra_key_jump_back");
        if (hasStoragePermission()) {
            jump();
            return;
        }
        permissionConfig = getPermissionConfig();
        showPermissionPage();
        // Lets the host ask for further permissions the cleaning needs.
        mainHandler.post(new ApplyPermissionRunnable(this));
    }

    public boolean hasStoragePermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the page waiting behind this one and closes this one. */
    public void jump() {
        if (jumpIntent != null) {
            startActivity(jumpIntent.putExtra("extra_key_jump", true));
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (hasStoragePermission()) {
            jump();
        } else {
            AppUtils2.showToast(R.string.permission_storage_denied);
        }
    }

    @Override
    public void onBackPressed() {
        if (jumpBackIntent != null) {
            startActivity(jumpBackIntent);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
