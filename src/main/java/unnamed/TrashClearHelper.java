/*
 * Clear-SDK helper that scans a fixed set of trash categories and returns the non-empty ones with
 * localized names. A shared instance is kept in a static field. destroy tears down only when the
 * reference count drops to exactly zero, and it clears the instance on success. The constructor
 * turns off cached scan results, and init registers the category ids as scan parameters.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import clear.sdk.api.BaseClearHelper;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.utils.ClearSDKUtils;

import com.ralrobex.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TrashClearHelper extends BaseClearHelper {
    @SuppressLint("StaticFieldLeak")
    public static TrashClearHelper instance;
    /**
     * Parallel to categoryNameResIds: entry i of one pairs with entry i of the other, so both
     * arrays must keep the same length and order.
     */
    public static int[] scanCategoryIds = {31, 36, 32, 323, 33, 34};
    public static int[] categoryNameResIds = {R.string.fast_trash_memory, R.string.fast_trash_system, R.string.fast_trash_cache, R.string.fast_trash_adplugin, R.string.fast_trash_uninstalled, R.string.fast_trash_apk};
    public static AtomicInteger refCount = new AtomicInteger(0);

    @Override // clear.sdk.api.BaseClearHelper
    public boolean isContainProcess() {
        return true;
    }

    public TrashClearHelper(Context context, String taskId) {
        super(context, taskId);
        setOption("option_usecache_scan", "0");
    }

    @Override // clear.sdk.api.BaseClearHelper
    public boolean destroy(String str) {
        synchronized (TrashClearHelper.class) {
            // From 2 the count drops to 1 and false comes back; the next call reaches 0 and runs
            // super.destroy. Starting at 0, the count goes to -1, which also returns false.
            if (refCount.decrementAndGet() != 0) {
                return false;
            }
            boolean destroy = super.destroy(str);
            if (destroy) {
                instance = null;
            }
            return destroy;
        }
    }

    @Override // clear.sdk.api.BaseClearHelper
    public List<TrashCategory> getCategoryList() {
        ArrayList<TrashCategory> arrayList = new ArrayList<>();
        int itemCount = scanCategoryIds.length;
        for (int i = 0; i < itemCount; i++) {
            int moduleType = scanCategoryIds[i];
            TrashCategory trashCategory = getTrashCategory(12, moduleType);
            // Categories that are missing or have a count of zero are left out, so the list can be
            // empty.
            if (trashCategory != null && trashCategory.count > 0L) {
                trashCategory.desc = AppUtils2.appContext.getString(categoryNameResIds[i]);
                arrayList.add(trashCategory);
            }
        }
        return arrayList;
    }

    @Override // clear.sdk.api.BaseClearHelper
    public void init() {
        try {
            // A failure setting this option is ignored, and setScanParams still runs.
            ClearSDKUtils.getClearModulel(this.mContext).setOption("app_system_cache_switch", String.valueOf(1));
        } catch (Exception unused) {
        }
        setScanParams(12, scanCategoryIds);
    }
}
