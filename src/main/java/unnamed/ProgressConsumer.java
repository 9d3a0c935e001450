/*
 * RxJava consumer that pushes each ProgressHolder's progress into the scan dialog's progress view,
 * and at 100 closes the dialog and passes the holder to the activity.
 */
package unnamed;

import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;

import io.reactivex.functions.Consumer;

public class ProgressConsumer implements Consumer {
    public final BaseRepeatUIActivity activity;
    public final ScanProgressDialog progressBar;
    public ProgressConsumer(BaseRepeatUIActivity activity, ScanProgressDialog progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    public void accept(Object o) {
        ProgressHolder progressHolder = (ProgressHolder) o;
        progressBar.progressView.setProgress(progressHolder.progress);
        // Completion needs exactly 100; any other value only updates the bar.
        if (progressHolder.progress == 100) {
            progressBar.dismiss();
            activity.onProgressFinished(progressHolder);
        }

    }
}
