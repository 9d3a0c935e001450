/*
 * Trash-selection controller that, at construction, registers itself as the native clean manager's
 * trash listener and installs an empty helper as that manager's selector helper.
 */
package unnamed;

import android.util.SparseArray;

import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.util.List;

public class TrashCleanController extends BaseTrashSelector<CategoryScanListener2> implements TrashListener {
    public TrashSelectorHelper listener;
    public SparseArray<List<TrashInfo>> trashByType;

    public TrashCleanController(ScanManager scanManager, MMCleanNativeImpl cleanManager) {
        super(scanManager, cleanManager);

        this.listener = new TrashSelectorHelper() {
        };

        cleanManager.trashListener = this;
        cleanManager.selectorHelper = this.listener;
        // Starts empty; the int keys are trash types, each mapped to its list of items.
        trashByType = new SparseArray<>();
    }
}
