package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.util.ArrayList;
import java.util.List;

import zenletra.sdk.CategoryKeys;

/**
 * Base of the helpers a ScanManager drives the engine with (scan, query, delete, select). Each
 * keeps the callbacks of its requests by category key (-1: all categories) and turns the engine's
 * reports into callbacks posted on the manager's main handler.
 */
public class BaseTrashSelector<T> {
    public final ScanManager manager;
    public final MMCleanNativeImpl nativeImpl;
    public final SparseArray<T> callbacks = new SparseArray<>();
    /** Sequence number of cluster delete requests (28 bits). */
    public int requestSeq;

    public BaseTrashSelector(ScanManager manager, MMCleanNativeImpl nativeImpl) {
        this.manager = manager;
        this.nativeImpl = nativeImpl;
    }

    public synchronized void registerCallback(int key, T callback) {
        if (callback == null) {
            callbacks.remove(key);
        } else {
            callbacks.put(key, callback);
        }
    }

    public synchronized T getCallback(int key) {
        return callbacks.get(key);
    }

    private synchronized T takeCallback(int key) {
        T callback = callbacks.get(key);
        callbacks.remove(key);
        return callback;
    }

    /**
     * The engine's items of one category (TrashListener of the query helper): they become the
     * category's trash list, and the request's listener hears start and list on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void onItemsLoaded(int category, int type, List<TrashInfo> trashes) {
        int key = CategoryKeys.keyOf(category, type);
        final CategoryInfo info = manager.categoryMap.get(key);
        final CategoryScanListener2 listener = (CategoryScanListener2) takeCallback(key);
        if (info == null) {
            return;
        }
        info.trashList = new ArrayList<>(trashes);
        long uptime = SystemClock.uptimeMillis();
        manager.mainHandler.postAtTime(new CategoryNotifier((TrashCleanController) this, listener, info), manager.lock, uptime);
        manager.mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTrashListLoaded(info, info.trashList);
                }
            }
        }, manager.lock, uptime);
    }

    /**
     * The engine deleted the selected items of a category (NativeDeleteListener of the delete
     * helper): the category drops them, and the callback of that category (or of "all") hears it.
     */
    @SuppressWarnings("unchecked")
    public void onCategoryDeleted(int category, int type, long size) {
        int key = CategoryKeys.keyOf(category, type);
        CategoryInfo info = manager.categoryMap.get(key);
        CleanCallback callback = (CleanCallback) takeCallback(key);
        if (callback == null) {
            callback = (CleanCallback) getCallback(-1);
        }
        TrashCleanManager deleteHelper = (TrashCleanManager) this;
        deleteHelper.removeDeletedTrash(info);
        manager.mainHandler.postAtTime(new CategoryDeletedTask(deleteHelper, callback, info, size), manager.lock, SystemClock.uptimeMillis());
    }

    /**
     * The engine walked everything (ScanHost of the scan controller): progress stops, the results
     * are kept for later scans and the scan listener hears them on the main thread.
     */
    public void onScanFinished() {
        if (!(this instanceof ScanController)) {
            return;
        }
        ScanController controller = (ScanController) this;
        controller.progressTracker.paused = true;
        controller.scanState.set(2);
        final CleanScanListener listener = controller.getCallback(0);
        manager.mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                long total = 0;
                long selected = 0;
                for (CategoryInfo info : manager.categoryList) {
                    total += info.totalSize;
                    selected += info.selectedSize;
                }
                listener.onProgress(100, total, selected);
                listener.onScanComplete(manager.categoryList);
                listener.onSizeUpdate(total, selected);
            }
        }, manager.lock, SystemClock.uptimeMillis());
    }
}
