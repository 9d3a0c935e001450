/*
 * Runnable that shows one toast for a download error. A message containing ENOSPC is reported as
 * lack of storage. Any other error, including one with a null or empty message, is reported as an
 * MD5 check failure.
 */
package unnamed;

import android.text.TextUtils;

import com.talrobex.function.R;

public class DownloadErrorToast implements Runnable {
    public final Throwable error;

    public DownloadErrorToast(AppDownloader downloader, Throwable error) {
        this.error = error;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("ENOSPC")) {
            AppUtils2.showToast(R.string.app_download_not_enough_storage);
        } else {
            AppUtils2.showToast(R.string.app_download_check_md5_failed);
        }
    }
}
