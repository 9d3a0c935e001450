package com.talrobex.function.necessary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.HintView;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.AppUtils2;
import unnamed.NecessaryBackClickListener;
import unnamed.ImageLoader2;
import unnamed.NecessaryClickListener;
import unnamed.NecessaryHintClickListener;
import unnamed.NecessaryItem;
import unnamed.ZipDataLoader;

/**
 * A list of apps to download (recommended apps, app manager): loads the list through
 * ZipDataLoader, shows each app with its download state, asks before a download (the subclass's
 * confirm dialog, which starts it through downloadManager), installs a downloaded APK and opens an
 * installed app. The title bar's right button opens the download page.
 */
public abstract class BaseAppNecessaryActivity extends BaseFrameActivity
        implements ZipDataLoader.Callback, ApkDownloadMgr.Listener {

    public HintView hintView;
    public NaviBar naviBar;
    public RecyclerView recyclerView;
    public AppAdapter adapter;
    public ZipDataLoader dataLoader;
    public ApkDownloadMgr downloadManager;
    /** The app waiting for the confirm dialog's answer. */
    public AdItem pendingItem;
    /** What the title bar's right button does; 0 opens the download page. */
    public int necessaryType = 0;

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_apps_necessary);
        naviBar = findViewById(R.id.nb_necessary);
        hintView = findViewById(R.id.hv_necessary);
        recyclerView = findViewById(R.id.rv_necessary);
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
        naviBar.leftButton.setOnClickListener(new NecessaryBackClickListener(this));
        naviBar.rightButton.setImageResource(R.drawable.apps_ic_download);
        naviBar.rightButton.setVisibility(View.VISIBLE);
        naviBar.rightButton.setOnClickListener(new NecessaryClickListener(this));
        initTitle(naviBar.titleView);
        hintView.setOnClickListener(new NecessaryHintClickListener(this));
        hintView.setErrorListener(new NecessaryHintClickListener(this));

        LinearLayout header = findViewById(R.id.ll_necessary_header);
        View headerView = createHeaderView();
        if (headerView != null) {
            header.addView(headerView);
        }
        if (enableBaseFeature()) {
            View banner = LayoutInflater.from(this).inflate(R.layout.item_apps_necessary_banner, header, false);
            banner.setBackgroundResource(getBannerBackground());
            header.addView(banner);
        }
        adapter = new AppAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        downloadManager = ApkDownloadMgr.getInstance();
        downloadManager.addListener(this);
        dataLoader = new ZipDataLoader(getSourceType(), enableExtraFeature());
        dataLoader.callback = this;
        initDialog();
        initExtraViews();
        loadData();
    }

    public void loadData() {
        showHint(HintView.State.LOADING, getString(R.string.comment_loading), "");
        dataLoader.load();
    }

    public void retryLoad() {
        if (!dataLoader.loading) {
            loadData();
        }
    }

    public void handleNecessary(int type) {
        if (type == 0) {
            openDownloadPage(false);
        }
    }

    @Override
    public void onDataReady(boolean success) {
        if (!destroyed) {
            onAppListLoaded(success);
        }
    }

    /** success: the loader has a list (loadAppList), which may be empty. */
    public void onAppListLoaded(boolean success) {
        if (!success) {
            showHint(HintView.State.NETWORK_ERROR, getString(R.string.network_loading_error), getString(R.string.re_load));
            return;
        }
        adapter.items.clear();
        adapter.items.addAll(dataLoader.loadAppList());
        adapter.notifyDataSetChanged();
        if (adapter.items.isEmpty()) {
            showHint(HintView.State.HINDDEN, getString(R.string.apps_necessary_empty), "");
            hintView.curModel = HintView.Model.NO_DATA;
            hintView.hintText.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyImage(), 0, 0);
            hintView.setVisibility(View.VISIBLE);
        } else {
            showHint(HintView.State.HINDDEN, "", "");
        }
    }

    public final void showHint(HintView.State state, CharSequence hint, CharSequence action) {
        hintView.curModel = HintView.Model.STATE;
        hintView.hintText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        hintView.showState(state, hint, action);
    }

    /** A row's button: open, install, follow the download, or ask to download. */
    public void onItemAction(NecessaryItem row) {
        AdItem app = row.app;
        reportItemClick(app);
        if (AppUtils2.isAppInstalled(app.packageName)) {
            app.open();
        } else if (app.status == 3 || app.status == 5) {
            AppUtils2.installApk(app.filePath);
        } else if (app.status == 1) {
            openDownloadPage(false);
        } else if (!AppUtils2.isNetworkAvailable()) {
            AppUtils2.showToast(R.string.network_wrong);
        } else {
            pendingItem = app;
            showConfirmDialog();
        }
    }

    @Override
    public void onDownloadStateChanged(AdItem item) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (TextUtils.equals(adapter.items.get(i).app.packageName, item.packageName)) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadManager != null) {
            downloadManager.removeListener(this);
        }
        if (dataLoader != null) {
            dataLoader.callback = null;
        }
    }

    /** A view above the list, or null. */
    public View createHeaderView() {
        return null;
    }

    public abstract void initTitle(TextView tv);

    /** Row type of this page's list. */
    public abstract int getItemType();

    /** The page the list is for (matches an entry's "source"). */
    public abstract int getSourceType();

    public abstract String getStatPageName();

    /** Adds page-specific views once the list is set up. */
    public void initExtraViews() {
    }

    public abstract void initDialog();

    public abstract void showConfirmDialog();

    public abstract void reportDownloadStart(AdItem adItem);

    public abstract void reportItemClick(AdItem adItem);

    public abstract void reportItemExposure(NecessaryItem itemData);

    public abstract void openDownloadPage(boolean notify);

    public abstract int getItemBackground();

    public abstract int getBannerBackground();

    public abstract int getEmptyImage();

    /** Shows the banner (getBannerBackground) above the list. */
    public abstract boolean enableBaseFeature();

    /** Keeps installed apps in the list, with an open button. */
    public abstract boolean enableExtraFeature();

    public class AppAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        public final List<NecessaryItem> items = new ArrayList<>();

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_necessary, parent, false);
            view.setBackgroundResource(getItemBackground());
            return new BaseViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType();
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            final NecessaryItem row = items.get(position);
            AdItem app = row.app;
            ImageLoader2.Builder icon = new ImageLoader2.Builder(BaseAppNecessaryActivity.this);
            icon.url = app.iconUrl;
            icon.placeholder = R.mipmap.ic_launcher;
            icon.into(holder.<ImageView>getView(R.id.iv_necessary_icon));
            holder.setText(R.id.tv_necessary_name, app.appName);
            holder.setText(R.id.tv_necessary_desc, TextUtils.isEmpty(app.desc)
                    ? (app.size > 0 ? AppUtils2.formatSize(app.size, false) : "") : app.desc);
            String action;
            if (AppUtils2.isAppInstalled(app.packageName)) {
                action = getString(R.string.apps_action_open);
            } else if (app.status == 1) {
                action = getString(R.string.apps_action_progress, (int) app.progress);
            } else if (app.status == 3 || app.status == 5) {
                action = getString(R.string.apps_action_install);
            } else {
                action = getString(R.string.apps_action_download);
            }
            holder.setText(R.id.tv_necessary_action, action);
            holder.getView(R.id.tv_necessary_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemAction(row);
                }
            });
            reportItemExposure(row);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
