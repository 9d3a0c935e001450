/*
 * Adds an app-management header to the necessary-apps list screen it inherits. The header has two
 * entries, which open the install-package cleaning screen and the uninstall screen and log
 * "app_manage" analytics events. Loading runs only when AppUtils2.canLoadData allows it. A
 * finished load replaces the adapter's items and clears the hint view.
 */
package com.talrobex.battery.business.app;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrobex.framework.view.HintView;
import com.talrobex.function.necessary.BaseAppNecessaryActivity;
import com.power.leidiandianchiyouhua.R;

import java.util.List;

import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.ClickDebouncer;
import unnamed.NecessaryItem;

public class AppManageActivity extends AppNecessaryActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View createHeaderView() {
        // Inflated with a null parent, so no container is used for the header's root layout
        // params; both entries send their taps to this activity's onClick.
        View headerView = LayoutInflater.from(this).inflate(R.layout.app_manage_header, null);
        headerView.findViewById(R.id.item_app_uninstall).setOnClickListener(this);
        headerView.findViewById(R.id.item_apk_manage).setOnClickListener(this);
        return headerView;
    }

    @Override
    public void loadData() {
        // When loading is not allowed, the parent's load path never runs and the hint view is set
        // to HINDDEN, so no loading or empty state is left on screen.
        if (!AppUtils2.canLoadData()) {
            hintView.showState(HintView.State.HINDDEN, "", "");
        } else {
            super.loadData();
        }
    }

    @Override
    public void initTitle(TextView tv) {
        tv.setText(R.string.app_manage);
    }

    @Override
    public int getItemType() {
        // Returns 4 in place of the parent's 2; getSourceType below likewise replaces the parent's
        // 1 with 6.
        return 4;
    }

    @Override
    public int getSourceType() {
        return 6;
    }

    @Override
    public void initExtraViews() {

    }

    @Override
    public void onAppListLoaded(boolean isLoading) {
        // Only a true flag refreshes the list. Items are cleared and then refilled, so no earlier
        // entry survives, and an empty list still hides the hint view.
        if (isLoading) {
            BaseAppNecessaryActivity.AppAdapter appAdapter = adapter;
            List<NecessaryItem> list = dataLoader.loadAppList();
            appAdapter.items.clear();
            appAdapter.items.addAll(list);
            appAdapter.notifyDataSetChanged();
            hintView.showState(HintView.State.HINDDEN, "", "");
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any analytics or navigation, so a double tap cannot
        // start two screens.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_apk_manage:
                Analytics.getInstance().onEvent("app_manage", "apk_clean");
                startActivity(new Intent(this, InstallPkgCleanActivity.class));
                break;
            case R.id.item_app_uninstall:
                Analytics.getInstance().onEvent("app_manage", "uninstall");
                // Unlike the apk branch, this intent is built with the application context from
                // AppUtils2 rather than the activity.
                startActivity(new Intent(AppUtils2.appContext, AppUninstallActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    public String getStatPageName() {
        return "app_manage";
    }
}
