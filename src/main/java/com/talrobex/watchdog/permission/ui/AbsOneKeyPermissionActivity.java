package com.talrobex.watchdog.permission.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.battery.business.clean.CoolingDownActivity;
import com.talrobex.battery.business.clean.TrashCleanActivity;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.ClickDebouncer;
import unnamed.DialogListener;
import unnamed.OneKeyPermissionPresenter;
import unnamed.PermissionCallback;
import unnamed.PermissionCallbackImpl;
import unnamed.PrefsUtil;
import unnamed.NaviBarBackListener;

/**
 * One-key permission page: lists what the super clean and super cooling need (background
 * high-power run, storage, location) and grants them one after another. When all are granted the
 * setup counts as done ("one_key_permission_finished") and the page goes on to the feature its
 * source asked for ("src_clean", "src_cool"; "src_icon" only grants).
 */
public class AbsOneKeyPermissionActivity extends BaseFrameActivity {
    public static final String EXTRA_SRC = "src";
    public static final String EXTRA_AUTO_REQUEST = "auto_request";
    public static final int REQUEST_PERMISSION = 3001;
    public static final String[] RUNTIME_PERMISSIONS = {null,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final int[] ITEM_TITLES = {R.string.one_key_permission_high_power,
            R.string.one_key_permission_storage, R.string.one_key_permission_location};

    public String src;
    public final PermissionCallback permissionCallback = new OneKeyPermissionPresenter(this);
    public final TextView[] stateViews = new TextView[ITEM_TITLES.length];

    public static Intent createIntent(String src) {
        return createIntent(src, true);
    }

    /** autoRequest: start granting as soon as the page opens. */
    public static Intent createIntent(String src, boolean autoRequest) {
        Intent intent = new Intent(AppUtils2.appContext, AbsOneKeyPermissionActivity.class);
        intent.putExtra(EXTRA_SRC, src);
        intent.putExtra(EXTRA_AUTO_REQUEST, autoRequest);
        AppUtils2.setNewTaskFlag(intent);
        return intent;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        src = getIntent().getStringExtra(EXTRA_SRC);
        setContentView(R.layout.activity_simple_page);
        NaviBar naviBar = findViewById(R.id.nb_page_title);
        naviBar.setTitle(getString(R.string.one_key_permission_title));
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new NaviBarBackListener(this));
        ViewGroup content = findViewById(R.id.fl_page_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.page_one_key_permission, content, true);
        ViewGroup items = findViewById(R.id.ll_permission_items);
        for (int i = 0; i < ITEM_TITLES.length; i++) {
            View row = inflater.inflate(R.layout.item_toolbox, items, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(ITEM_TITLES[i]);
            row.findViewById(R.id.iv_icon).setBackgroundResource(R.drawable.start_entry_icon);
            stateViews[i] = row.findViewById(R.id.tv_unlock_desc);
            items.addView(row);
            updatePermissionState(i);
        }
        findViewById(R.id.btn_one_key_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.isRapidClick()) {
                    startNextPermission();
                }
            }
        });
        Analytics.getInstance().onEvent("one_key_permission", "show_" + src);
        if (getIntent().getBooleanExtra(EXTRA_AUTO_REQUEST, true)) {
            startNextPermission();
        }
    }

    public boolean isGranted(int index) {
        if (index == 0) {
            return PrefsUtil.getBoolean("high_power_consumption", false);
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(RUNTIME_PERMISSIONS[index]) == PackageManager.PERMISSION_GRANTED;
    }

    public void updatePermissionState(int index) {
        stateViews[index].setText(isGranted(index) ? R.string.permission_granted : R.string.permission_not_granted);
    }

    /** Asks for the first permission still missing; with none missing the setup is done. */
    public void startNextPermission() {
        for (int i = 0; i < ITEM_TITLES.length; i++) {
            if (isGranted(i)) {
                continue;
            }
            if (i == 0) {
                final DialogListener listener = new PermissionCallbackImpl(this);
                new AlertDialog.Builder(this)
                        .setMessage(R.string.one_key_permission_high_power)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onHighPowerOn();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onHighPowerOff();
                            }
                        })
                        .show();
            } else {
                requestPermissions(new String[]{RUNTIME_PERMISSIONS[i]}, REQUEST_PERMISSION + i);
            }
            return;
        }
        permissionCallback.onResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = requestCode - REQUEST_PERMISSION;
        if (index <= 0 || index >= ITEM_TITLES.length) {
            return;
        }
        updatePermissionState(index);
        if (isGranted(index)) {
            startNextPermission();
        } else {
            permissionCallback.onCancel();
        }
    }

    public void onOneKeyPermissionResult() {
        PrefsUtil.putBoolean("one_key_permission_finished", true, null);
        Analytics.getInstance().onEvent("one_key_permission", "finish_" + src);
        if ("src_clean".equals(src)) {
            startActivity(TrashCleanActivity.newIntent());
        } else if ("src_cool".equals(src)) {
            startActivity(CoolingDownActivity.createIntent());
        }
        finish();
    }
}
