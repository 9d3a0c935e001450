package unnamed;

import com.power.leidiandianchiyouhua.R;

import io.reactivex.functions.Consumer;

/**
 * An unexpected error of an update download: the dialog closes with a failure message.
 */
public class DownloadError implements Consumer<Throwable> {
    public final DialogController dialog;

    public DownloadError(DialogController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger2.error("DownloadDialog", "update download error", throwable);
        dialog.dismiss();
        if (!dialog.cancelled) {
            AppUtils2.showToast(R.string.download_failed);
        }
    }
}
