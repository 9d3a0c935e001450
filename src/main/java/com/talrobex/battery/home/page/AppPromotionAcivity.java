/*
 * Shows a promotion page for one app, passed in as a parcelled ToolBoxOpts, and downloads its APK
 * through ApkDownloadMgr. initContent reads the entry, finds or builds the download item and
 * registers as a manager listener. initViews loads the background and reveals the download button
 * only once it appears. A click checks the network and asks first when on mobile data.
 * startDownload then shows the progress dialog, which follows onDownloadStateChanged until
 * onDestroy unregisters.
 */
package com.talrobex.battery.home.page;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.battery.home.data.ToolBoxOpts;
import com.talrobex.framework.base.BaseFrameActivity;
import com.talrobex.framework.view.HintView;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;
import com.power.leidiandianchiyouhua.R;

import java.util.Locale;

import unnamed.AdItem;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DownloadClickListener;
import unnamed.DownloadProgressDialog;
import unnamed.ImageLoader2;
import unnamed.MobileDataDialog;
import unnamed.NaviBarClickListener;

public class AppPromotionAcivity extends BaseFrameActivity implements ApkDownloadMgr.Listener {
    public final static int defaultIndex = 0;

    public ToolBoxOpts opts;
    /**
     * Download item for opts.packageName, the manager's own item when it already knew the package.
     */
    public AdItem downloadTask;
    public ApkDownloadMgr downloadMgr;
    public DownloadProgressDialog progressDialog;
    /**
     * Created in initViews; confirming it starts the download.
     */
    public MobileDataDialog mobileDataDialog;

    public ImageView backgroundView;
    public HintView hintView;
    public NaviBar naviBar;
    public TextView downloadButton;

    /**
     * No network shows a toast; mobile data without Wi-Fi asks through the dialog; Wi-Fi starts
     * the download at once.
     */
    public static void onDownloadClick(AppPromotionAcivity activity) {
        if (!AppUtils2.isNetworkAvailable()) {
            AppUtils2.showToast(R.string.network_wrong);
        } else if (!AppUtils2.isWifiConnected()) {
            activity.mobileDataDialog.show();
        } else {
            activity.startDownload();
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        initialized = false;
        context = this;
        // The entry must arrive under the "DATA" extra; without it the screen closes before any
        // layout is set.
        opts = getIntent().getParcelableExtra("DATA");
        if (opts == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_app_promotion);
        initViews();
        downloadMgr = ApkDownloadMgr.getInstance();
        // The item to download comes from the parcelled entry; a package the manager already has keeps its item.
        downloadTask = downloadMgr.findItem(opts.packageName);
        if (downloadTask == null) {
            try {
                downloadTask = new AdItem(opts.packageName, opts.downloadUrl, opts.appName);
            } catch (IllegalArgumentException e) {
                finish();
                return;
            }
            downloadTask.md5 = opts.appMd5;
            downloadTask.iconUrl = opts.appIcon;
            // Example: app_size 2.5 gives 2.5 * 1024 * 1024 = 2621440; a missing app_size is NaN
            // and becomes 0.
            downloadTask.size = Double.isNaN(opts.appSize) ? 0 : (long) (opts.appSize * 1024 * 1024);
        }
        // Registered here and removed in onDestroy.
        downloadMgr.addListener(this);
        naviBar.setTitle(opts.appName);
        naviBar.setListener(new NaviBarClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    public final void initViews() {
        backgroundView = findViewById(R.id.iv_background);
        hintView = findViewById(R.id.hv_hintview);
        naviBar = findViewById(R.id.nb_navibar);
        downloadButton = findViewById(R.id.tv_download);
        // Starts in the loading state with the button hidden, so nothing can be downloaded before
        // the background loads.
        hintView.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        hintView.showState(HintView.State.LOADING,getString(R.string.comment_loading), " ");
        naviBar.setLeftBtnResource(R.drawable.bg_btn_back_deep);
        naviBar.setTitleColor(Color.rgb(181,181,181));
        ImageLoader2.Builder builder = new ImageLoader2.Builder(this);
        builder.url = opts.bgSrc;
        builder.load(new ImageLoader2.PushContent() {
                    @Override
                    public void onFailure() {
                        hintView.showState(HintView.State.NETWORK_ERROR, getString(R.string.network_loading_error), getString(R.string.re_load));
                        hintView.setErrorListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int index = defaultIndex;
                                // Retry reruns the whole setup: the views are looked up again, the
                                // background is reloaded and a new mobile data dialog is created.
                                initViews();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Drawable drawable) {
                        naviBar.setLeftBtnResource(R.drawable.bg_btn_back);
                        naviBar.setTitleColor(Color.rgb(255,255,255));
                        hintView.setVisibility(View.GONE);
                        backgroundView.setVisibility(View.VISIBLE);
                        downloadButton.setText(opts.bgBtnText);
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                }, backgroundView);
        mobileDataDialog = new MobileDataDialog(context);
        mobileDataDialog.listener = new MobileDataDialog.Listener() {
            @Override
            public void onConfirm() {
                startDownload();
            }
        };
    }



    public final void showProgressDialog() {
        // Created once and reused by later downloads; the message includes the app name.
        if (progressDialog == null) {
            progressDialog = new DownloadProgressDialog(context);
            String message = getResources().getString(R.string.app_promote_downloading, opts.appName);
            progressDialog.messageText.setText(message);
            progressDialog.listener = new DownloadProgressDialog.Listener() {
            };
        }
        progressDialog.show();
    }

    public final void startDownload() {
        // Stops with a toast before the dialog opens when storage is too small.
        if (downloadTask.isStorageInsufficient()) {
            AppUtils2.showToast(R.string.app_download_not_enough_storage);
            return;
        }
        showProgressDialog();
        downloadMgr.startDownload(downloadTask);
        // The event name embeds the app name after "app_btn_click_".
        Analytics.getInstance().onEvent("toolbox", String.format(Locale.CHINA, "app_btn_click_%s", opts.appName));
    }

    @Override
    public void onDownloadStateChanged(final AdItem item) {
        // Posted to the UI thread because the handler touches the dialog and shows toasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null dialog means no download was started from this screen, so its events are
                // ignored.
                if (isFinishing() || destroyed || progressDialog == null) {
                    return;
                }
                // Events whose package differs from this screen's item are ignored.
                if (!TextUtils.equals(item.packageName, downloadTask.packageName)) {
                    return;
                }
                switch (item.status) {
                    case -1:
                        AppUtils2.showToast(R.string.app_download_check_md5_failed);
                        progressDialog.dismiss();
                        break;
                    case 5:
                        AppUtils2.showToast(R.string.necessary_app_download_exist);
                        progressDialog.dismiss();
                        break;
                    case 1: {
                        // Progress is truncated, so 42.7 shows as "42%".
                        int progress = (int) item.progress;
                        progressDialog.progressText.setText(String.format("%d", progress) + "%");
                        progressDialog.progressBar.setProgress(progress);
                        break;
                    }
                    // Status 4 only records an event and leaves the dialog open.
                    case 4:
                        Analytics.getInstance().onEvent("toolbox", String.format(Locale.CHINA, "app_suc_%s", opts.appName));
                        break;
                    // Status 3 closes the dialog and records the download event.
                    case 3:
                        progressDialog.dismiss();
                        Analytics.getInstance().onEvent("toolbox", String.format(Locale.CHINA, "app_download_%s", opts.appName));
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadMgr != null) {
            // Unregistering keeps the manager from calling back into this finished activity, and
            // the dialog is dismissed so it does not outlive the screen.
            downloadMgr.removeListener(this);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
