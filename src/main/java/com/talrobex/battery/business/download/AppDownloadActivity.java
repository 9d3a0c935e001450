/*
 * Customizes the shared app-download screen from BaseAppDownloadActivity: it tints the navigation
 * bar, builds the confirm and delete dialogs the base class asks for, and clears the download
 * notification. Deleting goes through showDeleteDialog, which creates a fresh ConfirmDialog for
 * each request and sets the inherited deleteDialogShowing flag. onItemChanged reads that flag to
 * close a delete prompt whose item has changed. backToHomeIfNeeded opens the home tab once and
 * then clears needBackToHome so it does not repeat.
 */
package com.talrobex.battery.business.download;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.talrobex.battery.home.MainActivity;
import com.talrobex.framework.view.NaviBar;
import com.talrobex.function.download.mgr.ApkDownloadMgr;
import com.talrobex.function.download.BaseAppDownloadActivity;
import com.power.leidiandianchiyouhua.R;

import unnamed.AdItem;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.DialogListener;

/**
 * 本地应用下载管理
 */
public class AppDownloadActivity extends BaseAppDownloadActivity {

    /**
     * Created in initConfirmDialog; showConfirmDialog and dismissConfirmDialog dereference it, so
     * initConfirmDialog has to run before either of them.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Replaced on every showDeleteDialog call and set back to null when the prompt is cancelled or
     * confirmed, so null means no delete prompt is open.
     */
    public ConfirmDialog deleteDialog;

    @Override
    public void initContent(Bundle state) {
        super.initContent(state);
        // The layout may not contain this view, so the tint is applied only when it is found.
        NaviBar naviBar = findViewById(R.id.xuinb);
        if (naviBar != null) {
            naviBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void initExtraViews() {
    }

    /**
     * Clears the download notification. NotificationManager cancels by id, so this
     * must stay the id the notification is posted under.
     */
    @Override
    public void cancelDownloadNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(ApkDownloadMgr.NOTIFICATION_ID);
    }

    @Override
    public void onItemChanged(final AdItem adItem) {
        // Only a change to the same item the open delete prompt refers to closes it; changes to
        // other items leave the prompt alone.
        if (deleteDialogShowing && deleteDialog != null && currentItem != null && currentItem.equals(adItem)) {
            // 如果删除提示
            deleteDialog.dismiss();
        }
    }

    @Override
    public void showConfirmDialog() {
        confirmDialog.safeShow();
    }

    @Override
    public void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }

    @Override
    public void initConfirmDialog() {
        confirmDialog = new ConfirmDialog(this);
        // The left and right button listeners are inherited from the base class, which decides
        // what each button does.
        confirmDialog.setButtonListener(R.id.btn_left, leftButtonListener);
        confirmDialog.setButtonListener(R.id.btn_right, rightButtonListener);
    }

    @Override
    public void showDeleteDialog(MotionEvent event) {
        // Without a selected item there is nothing to delete, so no dialog is built.
        if (currentItem != null) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.listener = new DialogListener() {
                @Override
                public void onCancel() {
                    // A callback that arrives after the dialog was already cleared by the other
                    // button returns here and does nothing.
                    if (deleteDialog == null) {
                        return;
                    }
                    deleteDialogShowing = false;
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }

                @Override
                public void onConfirm() {
                    if (deleteDialog == null) {
                        return;
                    }
                    // The dialog is closed and released before the list is touched, so a second
                    // tap finds it null and is ignored.
                    deleteDialog.dismiss();
                    deleteDialog = null;

                    // After the removal, an empty list swaps the list view for emptyView;
                    // otherwise the adapter is refreshed to drop the row.
                    itemManager.remove(currentItem);
                    deleteDialogShowing = false;
                    if (AppUtils2.isEmpty(itemManager.items)) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // currentItem is not cleared by the removal, so its name is still available
                    // for the toast.
                    AppUtils2.showToast(getString(R.string.download_delete_done, currentItem.appName));
                }
            };
            // The flag is set before the dialog is shown so that onItemChanged can match the item
            // while the prompt is open.
            deleteDialogShowing = true;
            String appName = currentItem.appName;
            deleteDialog.titleView.setText(R.string.tips);
            // The message is formatted with the app name, for example "download_delete_msg" filled
            // with the item's appName.
            deleteDialog.messageView.setText(deleteDialog.getContext().getString(R.string.download_delete_msg, appName));
            deleteDialog.confirmButton.setText(R.string.download_delete_confirm);
            deleteDialog.cancelButton.setText(R.string.download_delete_give_up);
            deleteDialog.show();
        }
    }

    @Override
    public void backToHomeIfNeeded() {
        // Runs only once per set flag, because the flag is cleared right after the home tab is
        // started.
        if (needBackToHome) {
            startActivity(MainActivity.newIntentWithTag("tab_home"));
            needBackToHome = false;
        }
    }
}
