/*
 * Callbacks for a category scan: start, each scanned category, progress by type count, then the
 * total garbage size and the groups.
 */
package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

import java.util.List;

public interface CategoryScanListener {
    void onStart();

    void onCategoryScanned(CategoryInfo asbtInfo);

    void onProgress(int curType, int allTypeCount, String asbtCategoryTitle);

    void onScanFinished(long garbageSize, List<CategoryInfo> groups);
}
