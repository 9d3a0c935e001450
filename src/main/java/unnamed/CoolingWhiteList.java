package unnamed;

import android.os.Handler;
import android.os.Looper;

import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.ICallbackClear;
import clear.sdk.api.i.processclear.ICallbackScan2;
import clear.sdk.api.i.processclear.ProcessClearHelper;

import java.util.HashMap;
import java.util.List;

/**
 * The cooling's white list (packages it never stops, kept in "cooling_app_white_list") and the
 * cooling itself: stop the running background apps that are not on the list.
 */
public class CoolingWhiteList {
    public static CoolingWhiteList instance;

    public final HashMap<String, String> packages;

    public interface CleanListener {
        void onStart();

        /** bytes: memory the stopped apps held; killed: how many apps were stopped. */
        void onCleaned(long bytes, int killed);
    }

    public CoolingWhiteList() {
        packages = PrefsUtil.getAll("cooling_app_white_list");
    }

    public static synchronized CoolingWhiteList getInstance() {
        if (instance == null) {
            instance = new CoolingWhiteList();
        }
        return instance;
    }

    /**
     * Scans the running apps and stops those not on the list. The listener hears on the given
     * handler's thread (the main thread when null).
     */
    public void clean(final CleanListener listener, Handler handler) {
        final Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        final ProcessClearHelper helper = new ProcessClearHelper(AppUtils2.appContext);
        final long[] bytes = new long[1];
        target.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        helper.setCallback(new ICallbackScan2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgressUpdate(int done, int total) {
            }

            @Override
            public void onFoundJunk(long total, long selected, AppPackageInfo info) {
            }

            @Override
            public void onFinished(int count) {
                List<AppPackageInfo> apps = helper.getScanResultList();
                long size = 0;
                for (AppPackageInfo app : apps) {
                    boolean keep = packages.containsKey(app.packageName);
                    app.bundle.putBoolean("ui_select", !keep);
                    if (!keep) {
                        size += app.usedMemory * 1024L;
                    }
                }
                bytes[0] = size;
                helper.clear();
            }
        }, new ICallbackClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int done, int total, String packageName, int memoryKb) {
            }

            @Override
            public void onFinished(final int killed) {
                helper.destroy();
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCleaned(bytes[0], killed);
                    }
                });
            }
        });
        helper.scan();
    }
}
