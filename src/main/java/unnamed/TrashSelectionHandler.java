package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.util.ArrayList;

public class TrashSelectionHandler extends BaseTrashSelector implements TrashSelectionListener {

    public TrashSelectionHandler(ScanManager manager, MMCleanNativeImpl mmClean) {
        super(manager, mmClean);
        mmClean.j = this;
    }

    public void setItemSelected(CategoryInfo category, TrashInfo item, boolean selected) {
        // Without this return, repeating the same value would add or subtract item.d from
        // category.f twice.
        if (item.c == selected) {
            return;
        }
        item.c = selected;
        if (selected) {
            category.f += (item.d);

        } else {
            category.f -= (item.d);
        }
        // When category.e is 0 this is always false, even though f equals e.
        category.g = (category.f == category.e) && (category.e != 0);
        if (zenletra.sdk.au.a(scanManager.getScanConfig(), category.a)) {
            zenletra.sdk.au.a(item.b, selected);
        }

        MMCleanNativeImpl mmClean = this.mmClean;
        int categoryKey = zenletra.sdk.aq.a(category);
        int subCategoryKey = zenletra.sdk.aq.b(category);
        long itemId = item.a;
        // forward to the native engine only when it is ready and holds a handle
        if (mmClean.q) {
            int handle = mmClean.b_3;
            if (handle != 0) {
                MMCleanNativeImpl.nativeSelectItem(handle, mmClean.r, categoryKey, subCategoryKey, itemId, selected);
            }
        }
    }

    public final void selectAll(CategoryInfo category, boolean selected) {
        // Totals are set directly instead of summed per item. Only each item's c changes here,
        // with no au or native calls.
        category.f = (selected) ? category.e : 0;
        category.g = selected;

        final ArrayList<TrashInfo> k = category.k;
        // On a null or empty list the totals above are still updated.
        if (k == null || k.isEmpty()) {
            return;
        }

        for (TrashInfo info: k) {
            info.c = selected;
        }
    }
}
