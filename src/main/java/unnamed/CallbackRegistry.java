/*
 * Process-wide registry that fans scan events out to every registered ScanProgressCallback. The
 * dispatcher field is itself a callback. Each of its three methods reposts the event to the main
 * handler and only there walks the list, so listeners reached through it run on that handler's
 * thread. The list is copy-on-write, so callbacks may be added or removed while a dispatch loop
 * runs.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry {

    public static volatile CallbackRegistry instance;
    public boolean enabled = false;
    /**
     * Each posted loop iterates the list as it stands when the runnable runs, not as it stood when
     * the event was raised.
     */
    public CopyOnWriteArrayList<ScanProgressCallback> callbacks = new CopyOnWriteArrayList<>();
    public ScanProgressCallback dispatcher = new ScanProgressCallback() {

        @Override
        public void onProgress(final int progress) {
            // progress 在子线程，回调要放到主线程
            AppExecutors.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ScanProgressCallback callback : callbacks) {
                        callback.onProgress(progress);
                    }
                }
            });
        }

        @Override
        public void onSelectionChanged(final boolean isAnySelected, final boolean isAnySelectedCautious) {
            AppExecutors.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ScanProgressCallback c : callbacks) {
                        c.onSelectionChanged(isAnySelected, isAnySelectedCautious);
                    }
                }
            });
        }

        @Override
        public void onFinished() {
            AppExecutors.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ScanProgressCallback c : callbacks) {
                        c.onFinished();
                    }
                }
            });
        }
    };


    /**
     * Double-checked locking. The field is volatile, so a thread that sees it non-null also sees a
     * fully built instance.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }


    /**
     * A null or unregistered callback leaves the list unchanged, but every call still queues
     * EraseUtil.scanEraseFiles on the compute executor.
     */
    public void removeCallback(ScanProgressCallback callback) {
        if (callback != null && callbacks.contains(callback)) {

            callbacks.remove(callback);
        }
        AppExecutors.getInstance().computeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EraseUtil.scanEraseFiles();
            }
        });
    }

}
