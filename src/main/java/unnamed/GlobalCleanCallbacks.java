/*
 * Process-wide singleton that implements both callback interfaces and forwards each call to a
 * listener assigned at runtime. onScanStart, onCategoryResult and requestPermission go to
 * cleanListener, while onPair goes to scanListener. A call is silently dropped while the matching
 * listener is null, so callers can fire events before anything is registered.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

public class GlobalCleanCallbacks implements PermissionHandler, StringPairCallback {

    /**
     * A listener stored on this static instance stays reachable until its field is set back to
     * null.
     */
    @SuppressLint("StaticFieldLeak")
    public static final GlobalCleanCallbacks INSTANCE = new GlobalCleanCallbacks();

    public boolean started = false;
    /**
     * Receives three of the four forwarded callbacks.
     */
    public PermissionHandler cleanListener;
    /**
     * Receives only onPair. ScanClickListener also reads this field directly.
     */
    public StringPairCallback scanListener;
    public boolean categoryEnabled;

    @Override
    public void onScanStart(Context context, int type) {
        if (cleanListener == null) {
            return;
        }
        cleanListener.onScanStart(context, type);
    }

    @Override
    public void onPair(String category, String behavior) {
        if (scanListener == null) {
            return;
        }
        scanListener.onPair(category, behavior);
    }

    @Override
    public void onCategoryResult(Context context, int type, CategoryInfo categoryInfo) {
        if (cleanListener == null) {
            return;
        }
        cleanListener.onCategoryResult(context, type, categoryInfo);
    }

    @Override
    public void requestPermission(Activity activity, int requestCode) {
        if (cleanListener == null) {
            return;
        }
        cleanListener.requestPermission(activity, requestCode);
    }
}
