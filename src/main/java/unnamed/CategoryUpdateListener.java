/*
 * Progress callback that finds the category entry in the owning ScanManager, keyed by category and
 * sub id, and copies the two counts onto it.
 */
package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

import zenletra.sdk.CategoryKeys;

public class CategoryUpdateListener implements ProgressListener {
    public final ScanManager owner;

    public CategoryUpdateListener(ScanManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int CategoryID, int SubID, long Finish, long Total) {
        CategoryInfo info = owner.categoryMap.get(CategoryKeys.keyOf(CategoryID, SubID));
        // Progress for a key with no entry is ignored.
        if (info != null) {
            info.totalSize = Finish;
            info.selectedSize = Total;
        }
    }
}
