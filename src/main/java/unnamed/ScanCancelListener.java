/*
 * Dialog cancel handler that resets the owner's progress, marks it cancelled, sets its stop
 * request while holding the owner's lock, and disposes any live download subscription.
 */
package unnamed;

import android.content.DialogInterface;

import io.reactivex.disposables.Disposable;

public class ScanCancelListener implements DialogInterface.OnCancelListener {
    public final DialogController owner;

    public ScanCancelListener(DialogController owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialogInterface) {
        owner.progress = 0;
        owner.progressBar.cancelLongPress();
        owner.cancelled = true;
        // stopRequested is written under the owner's monitor, so code that reads it under the same
        // lock sees the change.
        synchronized (owner) {
            owner.stopRequested = true;
        }
        if (owner.downloadDisposable != null && !owner.downloadDisposable.isDisposed()) {
            owner.downloadDisposable.dispose();
            // Cleared after disposal, so a later cancel skips this block.
            owner.downloadDisposable = null;
        }
    }
}
