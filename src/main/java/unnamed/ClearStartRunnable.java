/*
 * Runs on the main thread when clearing starts; it only checks that a non-null task callback is a
 * NoopCleanCallback and calls nothing on it.
 */
package unnamed;

import com.ralrobex.sdk.boost.BaseBoostLogicActivity;

import java.util.Objects;

public class ClearStartRunnable implements Runnable {
    public final ClearCallback outer;

    public ClearStartRunnable(ClearCallback clearCallback) {
        this.outer = clearCallback;
    }

    @Override
    public void run() {
        ProcessScanManager.ScanDoneCallback callback = this.outer.outer.callback;
        if(callback != null) {
            Objects.requireNonNull((BaseBoostLogicActivity.NoopCleanCallback) callback);
        }
    }
}
