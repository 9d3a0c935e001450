/*
 * Scan listener that acts once a category's trash list is loaded. It passes the list to the
 * manager's deleteTrashes with the stored flag and callback, then asks the manager's native layer
 * to delete the whole category, keyed by the category and type derived from the CategoryInfo. The
 * category-started callback does nothing.
 */
package unnamed;

import zenletra.sdk.CategoryKeys;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.util.List;

public class DeleteClusterListener implements CategoryScanListener2 {
    public final CleanCallback callback;
    public final boolean deleteFlag;
    public final TrashCleanManager manager;

    public DeleteClusterListener(TrashCleanManager trashCleanManager, boolean deleteFlag, CleanCallback cleanCallback) {
        this.manager = trashCleanManager;
        this.deleteFlag = deleteFlag;
        this.callback = cleanCallback;
    }

    @Override
    public void onTrashListLoaded(CategoryInfo categoryInfo, List<TrashInfo> list) {
        this.manager.deleteTrashes(categoryInfo, list, this.deleteFlag, this.callback);
        this.manager.nativeImpl.deleteCategory(CategoryKeys.categoryOf(categoryInfo), CategoryKeys.typeOf(categoryInfo), true, "");
    }

    @Override
    public void onCategoryStarted(CategoryInfo categoryInfo) {
    }
}
