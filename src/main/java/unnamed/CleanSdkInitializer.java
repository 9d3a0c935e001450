/*
 * Prepares a cleaning SDK before handing out helpers from it; each factory calls init first. init
 * sets the SDK environment and module, then runs the static initTask, and after that returns
 * early. The first pass also checks a stored update stamp and may start a background update
 * thread. The trash helper is a lazily created singleton whose reference count rises on every
 * request. envName and initTask are shared statics and must be assigned before the first init
 * call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import clear.sdk.api.Entry;
import clear.sdk.api.i.processclear.ProcessClearHelper;
import clear.sdk.api.utils.ClearSDKUtils;

public class CleanSdkInitializer {

    public static String envName;

    public static Transformer<Void, Void> initTask;

    public static boolean initialized = false;

    public static boolean sdkReady = false;

    public static ProcessClearHelper createProcessClearHelper(Context context) {
        init();
        return new ProcessClearHelper(context);
    }

    public static TrashClearHelper3 getTrashClearHelper(String sid) {
        init();
        Application application = AppUtils2.application;
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two racing threads from each creating one.
        if (TrashClearHelper3.instance == null) {
            synchronized (TrashClearHelper3.class) {
                if (TrashClearHelper3.instance == null) {
                    TrashClearHelper3.instance = new TrashClearHelper3(application, sid);
                }
            }
        }
        // Incremented even when an existing instance is returned, so every caller accounts for one
        // reference.
        TrashClearHelper3.refCount.incrementAndGet();
        return TrashClearHelper3.instance;
    }

    public static void init() {
        // sdkReady is set only after initTask returns, so if the task throws, the next call
        // repeats the environment and module setup.
        if (sdkReady) {
            return;
        }
        Context context = AppUtils2.application;
        ClearSDKUtils.setClearSDKEnv(envName, null);
        ClearSDKUtils.setClearModule(context,
                Entry.getModule(context, ClearSDKUtils.sFunctionManager, ClearSDKUtils.sSDKAuthorizationCode));
        // The update check has its own flag, so it runs at most once even when init is repeated
        // after a failed task.
        if (!initialized) {
            initialized = true;
            SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            long lastTime = pref.getLong("last_update_stamp", 0);
            Log.d("CleanSdkInit", "updateCleanSDKVersion()");
            // The stamp defaults to 0 when none is stored, so the first run schedules an update.
            // The new stamp is saved before the thread starts, so later checks skip the update
            // whatever its outcome.
            if (AppUtils2.daysSince(lastTime) > 0) {
                pref.edit().putLong("last_update_stamp", System.currentTimeMillis()).apply();
                new Thread(new CleanSdkUpdateTask(context)).start();
            }
        }
        // initTask must be non-null here; null is passed as its Void input.
        initTask.apply(null);
        sdkReady = true;
    }
}
