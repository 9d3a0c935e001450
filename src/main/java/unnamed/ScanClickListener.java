/*
 * Click handler for the deep-clean screen that acts on the activity's current state and ignores
 * any other state. In SCAN it starts a scan. In SCAN_RESULT it reports an "accelerate_click"
 * event, switches to OPTIMIZING, resets and starts the view animation, registers the activity on
 * the optimize task and launches that task on the IO executor unless it is already enabled.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.ralrobex.sdk.deep.BaseDeepClearUIActivity;
import com.ralrobex.sdk.deep.TetrisSurfaceView;

public class ScanClickListener implements View.OnClickListener {

    public final BaseDeepClearUIActivity activity;

    public ScanClickListener(BaseDeepClearUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.state == BaseDeepClearUIActivity.State.SCAN_RESULT) {
            StringPairCallback callback = GlobalCleanCallbacks.INSTANCE.scanListener;
            if (callback != null) {
                callback.onPair("deepclean", "accelerate_click");
            }

            // The state is switched before the task starts, so the screen is already in OPTIMIZING
            // when callbacks arrive.
            activity.setState(BaseDeepClearUIActivity.State.OPTIMIZING);
            TetrisSurfaceView view2 = activity.tetrisView;
            view2.reset();
            view2.optimizing = true;
            // Message 100 is sent only when the view has a handler.
            Handler temp = view2.handler;
            if (temp != null) {
                temp.sendEmptyMessage(100);
            }
            // The native library is loaded on this thread before the task is queued to the IO
            // executor.
            EraseUtil.loadNativeLib();
            CallbackRegistry task = activity.optimizeTask;
            // The contains check keeps repeated clicks from registering the activity twice.
            if (!task.callbacks.contains(activity)) {
                task.callbacks.add(activity);
            }
            // The enabled flag is set before execute, so a later click sees it and does not queue
            // a second run.
            if (!task.enabled) {
                task.enabled = true;
                AppExecutors.getInstance().ioExecutor.execute(new OptimizeRunnable(task));
            }
            activity.optimizeStarted = true;
        } else if (activity.state == BaseDeepClearUIActivity.State.SCAN) {
            activity.startScan();
        }
    }
}
