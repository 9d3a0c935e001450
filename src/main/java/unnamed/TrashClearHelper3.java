/*
 * Clear-SDK helper with a shared reference count. init turns on system cache scanning and sets the
 * scan categories. getCategoryList gathers the non-empty categories and gives each a localized
 * name. destroy releases the base helper only when the count falls to exactly zero.
 */
package unnamed;

import android.content.Context;

import clear.sdk.api.BaseClearHelper;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.utils.ClearSDKUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TrashClearHelper3 extends BaseClearHelper {
    public TrashClearHelper3(Context applicationContext, String tag) {
        super(applicationContext, tag);
    }

    public static AtomicInteger refCount = new AtomicInteger(0);
    public static volatile TrashClearHelper3 instance;

    @Override
    public boolean destroy(String tag) {
        synchronized (TrashClearHelper3.class) {
            // Only the call that brings the count to exactly 0 reaches the base destroy. For
            // example, with a count of 2, the first destroy leaves 1 and returns false, and the
            // second reaches 0 and releases. Any other result returns false and releases nothing.
            if (refCount.decrementAndGet() == 0) {
                if (super.destroy(tag)) {
                    // instance is cleared only when the base destroy succeeds. A failed destroy
                    // keeps the old instance with a count of 0.
                    instance = null;
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    @Override
    public void init() {
        try {
            // A failure here is swallowed, so the scan parameters below are still set.
            ClearSDKUtils.getClearModulel(mContext).setOption("app_system_cache_switch", "1");
        } catch (Exception e) {
            //过滤setOption异常
        }
        setScanParams(11, TrashClearHelper.scanCategoryIds);
    }

    @Override
    public boolean isContainProcess() {
        return true;
    }
    @Override
    public List<TrashCategory> getCategoryList() {
        List<TrashCategory> list = new ArrayList<>();
        int[] ids = TrashClearHelper.scanCategoryIds;
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            // Category 31 is read under type 12, and every other id under type 11, the type passed
            // to setScanParams in init.
            TrashCategory categoryInfo = (id == 31)?
                    getTrashCategory(12, id):
                    getTrashCategory(11, id);
            // Null or empty categories are skipped. The name comes from categoryNameResIds at the
            // same index i, so that array must be at least as long as scanCategoryIds.
            if (categoryInfo != null && categoryInfo.count > 0) {
                categoryInfo.desc = AppUtils2.appContext.getString(TrashClearHelper.categoryNameResIds[i]);
                list.add(categoryInfo);
            }
        }
        return list;
    }
}
