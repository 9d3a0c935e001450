/*
 * Click handler for an upgrade dialog's download button. It dismisses the dialog, saves the
 * promotion items the user ticked, and then tries a direct app-store download. If that isn't
 * allowed or throws, it builds a DialogController through the dialog's callback and runs the
 * in-app download there. The fallback registers a connectivity receiver first and unregisters it
 * when it stops for lack of network or disk space. The download runs as a Flowable subscribed on
 * an io thread, with results delivered on the main thread.
 */
package unnamed;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.talrobex.function.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Objects;

import org.json.JSONArray;

public class DownloadDialogClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;
    public final UpgradeInfo data;


    public DownloadDialogClickListener(UpdateDialog updateDialog, UpgradeInfo upgradeInfoVar) {
        this.dialog = updateDialog;  this.data = upgradeInfoVar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        Object tag;
        ListView promotionList = this.dialog.promotionList;
        // The list's tag holds the set of selected row indexes, and each index picks an entry of
        // data.promotionItems. A tag of {0, 2} saves a two-item JSON array, in the set's iteration
        // order, under "update_pending_download_operation_data".
        if (promotionList != null && promotionList.getTag() != null) {
            tag = this.dialog.promotionList.getTag();
            JSONArray jSONArray = new JSONArray();
            for (Integer index : (HashSet<Integer>) tag) {
                jSONArray.put(this.data.promotionItems.get(index));
            }
            PrefsUtil.putString("update_pending_download_operation_data", jSONArray.toString(), null);
        }
        UpdateDialog updateDialog = this.dialog;
        Objects.requireNonNull(updateDialog);
        // Direct download needs every condition at once: the manager switch, a non-empty URL and
        // MD5, a nonzero size, the per-upgrade flag and AppStoreDownloader.downloadStarted. If any
        // one fails, control goes to the dialog fallback.
        boolean directDownload = UpdateManager.instance.directDownloadEnabled && !TextUtils.isEmpty(this.data.downloadUrl) && !TextUtils.isEmpty(this.data.apkMd5) && this.data.fileSize != 0 && this.data.allowDirectDownload && AppStoreDownloader.downloadStarted;
        if (directDownload) {
            try {
                AppStoreDownloader.startDownload(AppUtils2.appContext, this.data, 0);
            } catch (Exception unused) {
                directDownload = false;
            }
        }
        if (!directDownload && this.dialog.callback != null) {
            ListenerHolder listenerHolder = (ListenerHolder) this.dialog.callback;
            UpdateFiles updateFiles = listenerHolder.source;
            Objects.requireNonNull(updateFiles);
            DialogController dialogController = new DialogController(updateFiles.activity, updateFiles.updateInfo, AppUtils2.appConfig.appName, UpdateFiles.getTargetPath(), true, true, new TreeAdapterCallback(updateFiles));
            updateFiles.dialog = dialogController;
            // Only one of the two buttons stays visible, chosen by whether the dialog type equals
            // the force type.
            if (DialogController.dialogType == DialogController.forceType) {
                updateFiles.dialog.primaryButton.setVisibility(View.GONE);
            } else {
                updateFiles.dialog.secondaryButton.setVisibility(View.GONE);
            }
            DialogController dialogController2 = updateFiles.dialog;
            Objects.requireNonNull(dialogController2);
            IntentFilter downloadDialogReceiverVar = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

            AppUtils2.appContext.registerReceiver(dialogController2.downloadReceiver, downloadDialogReceiverVar);
            if (updateFiles.dialog.isShowing()) {
                return;
            }
            // Without a network the toast is shown, and the receiver registered above is removed
            // before the controller is dropped.
            if (!AppUtils2.isNetworkAvailable()) {
                AppUtils2.showToast(R.string.net_work_error);
                AppUtils2.appContext.unregisterReceiver(dialogController2.downloadReceiver);
                updateFiles.dialog = null;
            } else {
                DialogController dialogController3 = updateFiles.dialog;
                // only continue when at least 20 MB of space is free
                if (dialogController3.hasEnoughSpace(20971520L)) {
                    // The Flowable is created only when the controller holds no subscription yet
                    // and autoStart is set, so a controller never starts a second one.
                    if (dialogController3.downloadDisposable == null && dialogController3.autoStart) {
                        Flowable create = Flowable.create(new DownloadFlowableSource(dialogController3), BackpressureStrategy.BUFFER);
                        DownloadResultConsumer downloadResultConsumer = new DownloadResultConsumer(dialogController3);
                        dialogController3.downloadDisposable = create.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(downloadResultConsumer, new DownloadError(dialogController3));
                    }
                    // The primary button becomes a cancel button. The back key, cancel and outside
                    // touches are routed to the controller's own listeners, and cancel on outside
                    // touch is turned off.
                    String string = dialogController3.context.getString(R.string.cancel_download);
                    dialogController3.primaryButton.setText(string);
                    int color = dialogController3.context.getResources().getColor(R.color.default_black_text);
                    dialogController3.primaryButton.setTextColor(color);
                    dialogController3.primaryButton.setOnClickListener(new DialogCancelClickListener(dialogController3));
                    dialogController3.setOnKeyListener(new DialogKeyListener(dialogController3));
                    dialogController3.setOnCancelListener(new ScanCancelListener(dialogController3));
                    dialogController3.setCanceledOnTouchOutside(false);
                    dialogController3.show();
                } else {
                    // When space is short, the receiver is removed and the controller is discarded
                    // without showing anything.
                    AppUtils2.appContext.unregisterReceiver(dialogController2.downloadReceiver);
                    updateFiles.dialog = null;
                }
            }
        }
    }
}
