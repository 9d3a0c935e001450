package com.talrobex.function.appmanage.pkgclean;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;

import java.util.List;

import unnamed.ClosePkgCleanListener;
import unnamed.HeaderItem;
import unnamed.InstallPkgDetailDialog;
import unnamed.InstallPkgListItem;
import unnamed.ThreadUtils;

/**
 * Installation-package clean: scans storage for APK files (the subclass's startScan), lists them in
 * an installed and a not-installed group with check marks, and deletes the checked ones (startClean).
 * The page cannot be left while it cleans.
 */
public abstract class BaseInstallPkgCleanActivity<T extends InstallPkgListItem> extends BaseFrameActivity
        implements BaseInstallPkgAdapter.OnItemClickListener<T> {

    public BaseInstallPkgAdapter<T> adapter;
    public NaviBar naviBar;
    public RecyclerView recyclerView;
    public InstallPkgLoadingView loadingView;
    public TextView statusText;
    public TextView countText;
    public TextView sizeText;
    public TextView cleanButton;
    public InstallPkgDetailDialog detailDialog;
    /** Data position of the row whose details are showing. */
    public int selectedPosition = -1;
    public boolean scanFinished;
    public boolean activityDestroyed;
    public boolean canGoBack = true;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_apps_pkg_clean);
        naviBar = findViewById(R.id.nb_pkg_clean);
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.setListener(new ClosePkgCleanListener(this));
        setupTitle(naviBar);
        recyclerView = findViewById(R.id.rv_pkg);
        loadingView = findViewById(R.id.lv_pkg_loading);
        statusText = findViewById(R.id.tv_pkg_status);
        countText = findViewById(R.id.tv_pkg_count);
        sizeText = findViewById(R.id.tv_pkg_size);
        cleanButton = findViewById(R.id.btn_pkg_clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanFinished) {
                    startClean();
                }
            }
        });
        adapter = createAdapter();
        adapter.onItemClickListener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(getPackageReceiver(), filter);
        if (!isNeedSkipAd()) {
            initAd();
        }
        onPageCreated(savedInstanceState);
    }

    /** Starts the scan once the page is set up. */
    public void onPageCreated(Bundle bundle) {
        startScan();
    }

    public void showScanning() {
        canGoBack = true;
        recyclerView.setVisibility(View.GONE);
        cleanButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.apps_pkg_scanning);
        statusText.setVisibility(View.VISIBLE);
        if (!loadingView.animating) {
            loadingView.mode = InstallPkgLoadingView.MODE_SCAN;
            loadingView.reset();
            loadingView.animating = true;
            ThreadUtils.startAnimation(loadingView);
        }
    }

    public void showCleaning() {
        canGoBack = false;
        recyclerView.setVisibility(View.GONE);
        cleanButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showScanResult() {
        canGoBack = true;
        loadingView.animating = false;
        loadingView.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        cleanButton.setVisibility(View.VISIBLE);
        updateButtonState();
    }

    /** A group header's check mark selects the whole group, or clears it when all were selected. */
    @Override
    public void onHeaderCheckClick(HeaderItem header) {
        header.checked = header.checkState != 113;
        if (header.installed) {
            toggleInstalledItems(adapter.dataList, header);
        } else {
            toggleUninstalledItems(adapter.dataList, header);
        }
        header.checkState = header.checked ? 113 : 112;
        adapter.notifyDataSetChanged();
        updateButtonState();
    }

    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        activityDestroyed = true;
        if (loadingView != null) {
            loadingView.animating = false;
        }
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        if (adapter != null) {
            unregisterReceiver(getPackageReceiver());
        }
        super.onDestroy();
    }

    public abstract BaseInstallPkgAdapter<T> createAdapter();

    /** Registered for PACKAGE_ADDED while the page lives. */
    public abstract BroadcastReceiver getPackageReceiver();

    public abstract void setupTitle(NaviBar naviBar);

    /** Enables the clean button when something is checked. */
    public abstract void updateButtonState();

    /** Sets the installed group's packages to the header's check mark; true when any changed. */
    public abstract boolean toggleInstalledItems(List<InstallPkgListItem> items, HeaderItem headerItem);

    public abstract boolean toggleUninstalledItems(List<InstallPkgListItem> items, HeaderItem headerItem);

    public abstract void startScan();

    public abstract void startClean();

    /** True skips initAd. */
    public boolean isNeedSkipAd() {
        return false;
    }

    public void initAd() {
    }

    /** Whether the result page shows its ad. */
    public boolean shouldShowResultAd() {
        return true;
    }
}
