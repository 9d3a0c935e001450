package unnamed;

import android.content.Context;
import android.util.Log;

import clear.sdk.api.Entry;
import clear.sdk.api.utils.ClearSDKUtils;

/**
 * Daily refresh of the cleaning engine: reloads its module and keeps the app's options on it.
 */
public class CleanSdkUpdateTask implements Runnable {
    public final Context context;

    public CleanSdkUpdateTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ClearSDKUtils.setClearModule(context,
                    Entry.getModule(context, ClearSDKUtils.sFunctionManager, ClearSDKUtils.sSDKAuthorizationCode));
            if (CleanSdkInitializer.initTask != null) {
                CleanSdkInitializer.initTask.apply(null);
            }
        } catch (Throwable e) {
            Log.w("CleanSdkInit", "updateCleanSDKVersion failed", e);
        }
    }
}
