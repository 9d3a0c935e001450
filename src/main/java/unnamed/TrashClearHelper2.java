/*
 * SDK clear helper set up for two trash category ids, with a static instance and a reference
 * count. init turns on an SDK option and passes 11 and the id list to setScanParams.
 * getCategoryList returns labelled categories that have a positive count. destroy tears the helper
 * down only when the count reaches zero.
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

public class TrashClearHelper2 extends BaseClearHelper {

    public static volatile TrashClearHelper2 instance;

    /**
     * Parallel to categoryLabelIds: the label at index i belongs to the id at index i.
     */
    public static int[] categoryIds = {32, 34};

    public static int[] categoryLabelIds = {
            R.string.trash_data,
            R.string.fast_trash_apk
    };

    /**
     * destroy decrements this count, and only the call that brings it to 0 destroys the helper.
     */
    public static AtomicInteger refCount = new AtomicInteger(0);

    @SuppressLint("StaticFieldLeak")
    public TrashClearHelper2(Context context, String name) {
        super(context, name);
    }

    @Override
    public boolean isContainProcess() {
        return true;
    }

    @Override
    public void init() {
        try {
            // A failure to set the option is swallowed so that the scan parameters are still set.
            ClearSDKUtils.getClearModulel(this.mContext).setOption("app_system_cache_switch", "1");
        } catch (Exception ignored) {
        }
        setScanParams(11, categoryIds);
    }

    @Override
    public List<TrashCategory> getCategoryList() {
        List<TrashCategory> list = new ArrayList<TrashCategory>();
        for (int i = 0; i < categoryIds.length; i++) {
            int categoryId = categoryIds[i];
            // Id 32 is in the scan parameters but never listed, so with these ids only 34 can
            // appear.
            if(categoryId != 32) {
                TrashCategory category = getTrashCategory(11, categoryId);
                // A category that is missing or has a zero count is left out, so the list may be
                // empty.
                if(category == null || category.count <= 0) {
                    continue;
                }
                category.desc = AppUtils2.appContext.getString(categoryLabelIds[i]);
                list.add(category);
            }
        }
        return list;
    }

    @Override
    public boolean destroy(String name) {
        synchronized (TrashClearHelper2.class) {
            // For example, with a count of 2 the first destroy returns false and the second
            // destroys; a call that takes the count below 0 also returns false.
            if (refCount.decrementAndGet() == 0) {
                // The name argument is not passed on; instance is cleared only when the base
                // destroy succeeds.
                boolean destroyed = super.destroy((String)null);
                if (destroyed) {
                    instance = null;
                }

                return destroyed;
            }
        }
        return false;
    }
}
