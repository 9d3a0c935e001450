/*
 * Rx consumer that maps integer download states onto a download dialog. State 0 refreshes
 * progress, and 1 closes the dialog and, if requested, verifies the APK. States -1 and -2 close
 * the dialog with a failure or low-storage toast. Progress, path, MD5 and all flags are read from
 * the held DialogController.
 */
package unnamed;

import android.text.TextUtils;

import com.talrobex.function.R;

import io.reactivex.functions.Consumer;

import java.io.File;

public class DownloadResultConsumer implements Consumer<Integer> {
    public final DialogController dialog;

    public DownloadResultConsumer(DialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Integer state) throws Exception {
        DialogController dialog = this.dialog;
        // A null state and any value other than 0, 1, -1 and -2 change nothing.
        if (state == null) {
            return;
        }
        switch (state) {
            case 0:
                // Out-of-range progress is only logged, so the bar and text keep their last valid
                // value.
                if (dialog.progress < 0 || dialog.progress > 100) {
                    Logger2.info("DownloadDialog", "invaliad progress", dialog.progress);
                } else {
                    dialog.progressBar.setProgress(dialog.progress);
                    dialog.showProgress(dialog.progress);
                }
                break;
            case 1:
                dialog.dismiss();
                DialogController.DownloadListener listener = dialog.listener;
                if (listener != null && !dialog.cancelled) {
                    TreeAdapterCallback callback = (TreeAdapterCallback) listener;
                }
                // A cancelled download is never verified, even if it finished.
                if (dialog.installAfterDownload && !dialog.cancelled) {
                    // An empty MD5 is passed as null; the signature-check flag is passed either
                    // way.
                    boolean bres = TextUtils.isEmpty(dialog.md5) ? AppUtils2.verifyApk(dialog.apkPath, null, dialog.checkSignature) : AppUtils2.verifyApk(dialog.apkPath, dialog.md5, dialog.checkSignature);
                    if (!bres) {
                        AppUtils2.showToast(R.string.apk_file_error);
                        // A file that fails verification is deleted from apkPath; an empty path
                        // skips the delete.
                        if (!TextUtils.isEmpty(dialog.apkPath)) {
                            AppUtils2.deleteFile(new File(dialog.apkPath));
                        }
                    } else {
                        FunctionSetup.UpdateListenerImpl updateListener = (FunctionSetup.UpdateListenerImpl) UpdateManager.instance.callback;
                    }
                }
                break;
            case -1:
                dialog.dismiss();
                listener = dialog.listener;
                // Failure toasts appear only when a listener is set and the download was not
                // cancelled.
                if (listener != null && !dialog.cancelled) {
                    TreeAdapterCallback callback = (TreeAdapterCallback) listener;
                    AppUtils2.showToast(R.string.download_failed);
                }
                break;
            case -2:
                dialog.dismiss();
                listener = dialog.listener;
                if (listener != null && !dialog.cancelled) {
                    TreeAdapterCallback callback = (TreeAdapterCallback) listener;
                    AppUtils2.showToast(R.string.not_enough_storage_space);
                }
                break;
        }
    }
}
