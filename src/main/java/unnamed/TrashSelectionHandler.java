package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.util.ArrayList;

public class TrashSelectionHandler extends BaseTrashSelector implements TrashSelectionListener {

    public TrashSelectionHandler(ScanManager manager, MMCleanNativeImpl mmClean) {
        super(manager, mmClean);
        mmClean.selectionListener = this;
    }

    public void setItemSelected(CategoryInfo category, TrashInfo item, boolean selected) {
        // Without this return, repeating the same value would add or subtract item.size from
        // category.selectedSize twice.
        if (item.isSelected == selected) {
            return;
        }
        item.isSelected = selected;
        if (selected) {
            category.selectedSize += (item.size);

        } else {
            category.selectedSize -= (item.size);
        }
        // When category.totalSize is 0 this is always false, even though selectedSize equals totalSize.
        category.selected = (category.selectedSize == category.totalSize) && (category.totalSize != 0);
        if (zenletra.sdk.SelectionUtils.isRecorded(manager.getScanType(), category.id)) {
            zenletra.sdk.SelectionUtils.record(item.path, selected);
        }

        MMCleanNativeImpl mmClean = this.nativeImpl;
        int categoryKey = zenletra.sdk.CategoryKeys.categoryOf(category);
        int subCategoryKey = zenletra.sdk.CategoryKeys.typeOf(category);
        long itemId = item.id;
        // forward to the native engine only when it is ready and holds a handle
        if (mmClean.isInitialized) {
            int handle = mmClean.handle;
            if (handle != 0) {
                MMCleanNativeImpl.nativeSelectItem(handle, mmClean.sessionId, categoryKey, subCategoryKey, itemId, selected);
            }
        }
    }

    public final void selectAll(CategoryInfo category, boolean selected) {
        // Totals are set directly instead of summed per item. Only each item's isSelected changes here,
        // with no au or native calls.
        category.selectedSize = (selected) ? category.totalSize : 0;
        category.selected = selected;

        final ArrayList<TrashInfo> k = category.trashList;
        // On a null or empty list the totals above are still updated.
        if (k == null || k.isEmpty()) {
            return;
        }

        for (TrashInfo info: k) {
            info.isSelected = selected;
        }
    }
}
