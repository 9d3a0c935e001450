package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

/**
 * Hooks the cleaning pages call into the host: a scan of a clean type starts, a category result
 * comes in, and a page asks for the permissions it needs.
 */
public interface PermissionHandler {
    void onScanStart(Context context, int type);

    void onCategoryResult(Context context, int type, CategoryInfo categoryInfo);

    void requestPermission(Activity activity, int requestCode);
}
