package com.talrobex.function.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.power.leidiandianchiyouhua.R;
import com.talrobex.framework.adapter.BaseViewHolder;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;

import unnamed.AdItem;
import unnamed.AppUtils2;
import unnamed.ImageLoader2;

/**
 * The download manager page: every download of ApkDownloadMgr with its progress or state, a button
 * that installs, opens or (after the confirm dialog) downloads again, and a delete button that asks
 * first (the subclass's delete dialog). Opened from the download notification it returns home on
 * back.
 */
public abstract class BaseAppDownloadActivity extends BaseFrameActivity implements ApkDownloadMgr.Listener {

    public ApkDownloadMgr itemManager;
    public AdItem currentItem;
    public RecyclerView listView;
    public View emptyView;
    public RecyclerView.Adapter<BaseViewHolder> adapter;
    public NaviBar naviBar;
    public boolean deleteDialogShowing;
    public boolean needBackToHome;
    public MotionEvent lastTouch;

    /** The confirm dialog's download button. */
    public View.OnClickListener leftButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissConfirmDialog();
            if (currentItem != null) {
                itemManager.startDownload(currentItem);
            }
        }
    };

    public View.OnClickListener rightButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissConfirmDialog();
        }
    };

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_apps_download);
        naviBar = findViewById(R.id.xuinb);
        naviBar.setTitle(getString(R.string.apps_download_title));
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
        listView = findViewById(R.id.rv_download);
        emptyView = findViewById(R.id.tv_download_empty);
        needBackToHome = getIntent().getBooleanExtra("from_notify", false);
        if (needBackToHome) {
            cancelDownloadNotification();
        }
        itemManager = ApkDownloadMgr.getInstance();
        itemManager.addListener(this);
        adapter = new DownloadAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        initConfirmDialog();
        initExtraViews();
        updateEmptyState();
    }

    public final void updateEmptyState() {
        boolean empty = AppUtils2.isEmpty(itemManager.items);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** A row's button: open, install, or ask to download again. */
    public void onItemAction(AdItem item) {
        currentItem = item;
        if (AppUtils2.isAppInstalled(item.packageName)) {
            item.open();
        } else if (item.status == 3 || item.status == 5) {
            AppUtils2.installApk(item.filePath);
        } else if (item.status != 1) {
            if (!AppUtils2.isNetworkAvailable()) {
                AppUtils2.showToast(R.string.network_wrong);
            } else {
                showConfirmDialog();
            }
        }
    }

    @Override
    public void onDownloadStateChanged(AdItem item) {
        if (destroyed) {
            return;
        }
        onItemChanged(item);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (lastTouch != null) {
                lastTouch.recycle();
            }
            lastTouch = MotionEvent.obtain(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        backToHomeIfNeeded();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (itemManager != null) {
            itemManager.removeListener(this);
        }
    }

    public void initExtraViews() {
    }

    public abstract void cancelDownloadNotification();

    /** The item's state moved; called before the list redraws. */
    public abstract void onItemChanged(AdItem adItem);

    public abstract void initConfirmDialog();

    public abstract void showConfirmDialog();

    public abstract void dismissConfirmDialog();

    /** Asks whether to delete currentItem; event is the touch that led here. */
    public abstract void showDeleteDialog(MotionEvent event);

    public abstract void backToHomeIfNeeded();

    public class DownloadAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_download, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            final AdItem item = itemManager.items.get(position);
            ImageLoader2.Builder icon = new ImageLoader2.Builder(BaseAppDownloadActivity.this);
            icon.url = item.iconUrl;
            icon.placeholder = R.mipmap.ic_launcher;
            icon.into(holder.<ImageView>getView(R.id.iv_download_icon));
            holder.setText(R.id.tv_download_name, item.appName);
            boolean installed = AppUtils2.isAppInstalled(item.packageName);
            int state;
            int action;
            if (installed) {
                state = R.string.apps_state_installed;
                action = R.string.apps_action_open;
            } else if (item.status == 1) {
                state = R.string.apps_state_downloading;
                action = R.string.apps_action_wait;
            } else if (item.status == 3 || item.status == 5) {
                state = R.string.apps_state_downloaded;
                action = R.string.apps_action_install;
            } else if (item.status == 2 || item.status == -1) {
                state = item.status == 2 ? R.string.apps_state_failed : R.string.app_download_check_md5_failed;
                action = R.string.apps_action_retry;
            } else {
                state = R.string.apps_state_paused;
                action = R.string.apps_action_continue;
            }
            holder.setText(R.id.tv_download_state, item.status == 1 && !installed
                    ? getString(state, (int) item.progress) : getString(state));
            holder.setText(R.id.tv_download_action, getString(action));
            ProgressBar bar = holder.getView(R.id.pb_download_progress);
            bar.setProgress((int) item.progress);
            bar.setVisibility(item.status == 1 && !installed ? View.VISIBLE : View.GONE);
            holder.getView(R.id.tv_download_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemAction(item);
                }
            });
            holder.getView(R.id.iv_download_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentItem = item;
                    showDeleteDialog(lastTouch);
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemManager.items.size();
        }
    }
}
