package unnamed;

import android.view.View;

import com.ralrobex.sdk.repeat.BaseRepeatUIActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RepeatCleanClickListener implements View.OnClickListener {
    public final BaseRepeatUIActivity activity;

    public RepeatCleanClickListener(BaseRepeatUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The anonymous object only scopes startClear, which runs at once on each click.
        new Object() {
            public void startClear() {
                StringPairCallback listener = GlobalCleanCallbacks.INSTANCE.scanListener;
                if (listener != null) {
                    listener.onPair("files", "start_clear");
                }

                BaseRepeatUIActivity self = activity;
                // A click while a scan is running stops cleaning instead.
                if (self.fileTask.scanResult.isRunning()) {
                    activity.stopClean();
                    return;
                }

                RepeatFileTask repeatFileTask = self.fileTask;
                int count = repeatFileTask.scanResult.count;
                // Existing results are shown instead of scanning again.
                if (count > 0) {
                    self.showResult(count);
                    return;
                }

                // No new scan starts while the task is busy.
                if (!repeatFileTask.isBusy) {
                    ScanProgressDialog scanDialog = new ScanProgressDialog(self);
                    scanDialog.show();
                    scanDialog.setOnCancelListener(new RepeatDialogCancelListener(self));
                    RepeatFileTask task = self.fileTask;

                    // The scan runs on the io scheduler; progress and errors come back on the main
                    // thread to update the dialog.
                    Disposable disposable = Observable.create(new RepeatFileObservable(task))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressConsumer(self, scanDialog),
                                    new ErrorConsumer(self, scanDialog));
                    // Kept in the activity's disposables so the activity can dispose it.
                    self.disposables.add(disposable);
                }
            }
        }.startClear();
    }
}
