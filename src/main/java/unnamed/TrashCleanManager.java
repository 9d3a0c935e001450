/*
 * Deletes scanned trash by category and keeps each category's size totals in step. Single items
 * and batches are removed from the in-memory lists with their sizes subtracted, and a
 * semicolon-separated stats line is reported for each delete. deleteTrash and deleteCategories
 * also send deletes to the native binding. Callbacks are registered under a category id, or under
 * -1 for a multi-category delete, and the category-start event is posted to the main handler. The
 * constructor registers this object as the native binding's delete listener.
 */
package unnamed;

import android.os.SystemClock;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.util.ArrayList;
import java.util.List;

public class TrashCleanManager extends BaseTrashSelector<CleanCallback> implements NativeDeleteListener {
    public int batchSize = 100;

    public List<String> deletedIds = new ArrayList();

    public TrashCleanManager(ScanManager scanManager, MMCleanNativeImpl nativeImpl) {
        super(scanManager, nativeImpl);
        // From construction on, the native binding's delete listener is this object.
        this.nativeImpl.deleteListener = this;
    }


    public void deleteCategory(int primaryKey, int secondaryKey) {
        // The two keys are combined into the id used both by categoryMap and by the callback
        // registry.
        final int categoryId = zenletra.sdk.CategoryKeys.keyOf(primaryKey, secondaryKey);
        final CategoryInfo info = this.manager.categoryMap.get(categoryId);
        // An unknown id gives a null info, which is logged and passed to the callback as it is.
        zenletra.sdk.Log2.log(2, "delete category start : " + info);

        // The callback is looked up now, and the posted runnable skips it when it is null.
        final CleanCallback callback = getCallback(categoryId);
        // Posted for the current uptime with manager.lock as the token, so it runs on the next
        // main loop pass. Handler calls that remove by that token can cancel it.
        this.manager.mainHandler.postAtTime(new Runnable() {
            @Override public void run() {
                if (callback != null) {
                    callback.onCategoryStart(info);
                }
            }
        }, manager.lock, SystemClock.uptimeMillis());
    }


    public void deleteTrash(CategoryInfo catInfo, List<TrashInfo> items, TrashInfo item, boolean trajectory) {
        zenletra.sdk.Log2.log(2, "delete trash : " + item);
        // The item leaves the list and its size leaves catInfo.totalSize. catInfo.selectedSize shrinks only when
        // item.isSelected is set.
        items.remove(item);
        // The total is captured before the subtraction so that the report carries the size before
        // the delete.
        long beforeCacheSize = catInfo.totalSize;
        long deleteSize = item.size;
        catInfo.totalSize -= deleteSize;
        if (item.isSelected) {
            catInfo.selectedSize -= deleteSize;
        }
        // Path recording depends on the scan type and category id, not on the trajectory flag.
        if (zenletra.sdk.SelectionUtils.isRecorded(manager.getScanType(), catInfo.id)) {
            deletedIds.add(item.path);
        }
        // report delete info
        int scanCategoryType = manager.getScanType() == 1 ? 4 : 3;
        int cleanType = catInfo.selected?2:1;
        StringBuffer report = new StringBuffer();
        report.append(catInfo.id)
                .append(";").append(";").append("1")
                .append(";").append(scanCategoryType)
                .append(";").append(cleanType)
                .append(";").append(2)
                .append(";").append(item.size).append(";")
                .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                .append(";").append("cts").append("-").append(beforeCacheSize);
        zenletra.sdk.StatsReporter.report(manager.getContext(), report.toString(), 1);

        MMCleanNativeImpl nativeImpl = this.nativeImpl;
        int primaryKey = zenletra.sdk.CategoryKeys.categoryOf(catInfo);
        int secondaryKey = zenletra.sdk.CategoryKeys.typeOf(catInfo);
        long trashId = item.id;
        // The native delete runs only when nativeImpl.isInitialized is set and handle is non-zero. The
        // bookkeeping and report above happen regardless.
        if (nativeImpl.isInitialized) {
            int handle = nativeImpl.handle;
            if (handle != 0) {
                // The trajectory flag is passed to the native delete unchanged.
                MMCleanNativeImpl.nativeDeleteItem(handle, nativeImpl.sessionId, primaryKey, secondaryKey, trashId, trajectory);
            }

        }
    }

    /**
     * Drops only items with isSelected set and keeps the rest in their original order. Ids are recorded
     * only when trajectory is true.
     */
    public final void deleteTrashes(CategoryInfo catInfo, List<TrashInfo> items, boolean trajectory, CleanCallback callback) {
        // Nothing is deleted natively here. The list and sizes are updated, one report covers the
        // batch total, and the callback is registered under the category id.
        long beforeCacheSize = catInfo.totalSize;
        long deleteCacheSize = 0;
        // A null list still sends a report with size 0 and registers the callback.
        if (items != null) {
            // Copying and then clearing refills the caller's list in place. Items [A selected 100,
            // B 50, C selected 30] leave [B], subtract 130 from both sizes and report 130.
            List<TrashInfo> copyList = new ArrayList(items);
            items.clear();

            for (TrashInfo item : copyList) {
                if (item.isSelected) {
                    long size = item.size;
                    catInfo.totalSize -= size;
                    catInfo.selectedSize -= size;
                    deleteCacheSize += size;
                    if (trajectory) {
                        this.deletedIds.add(item.path);
                    }
                } else {
                    items.add(item);
                }
            }
        }


        int scanCategoryType = manager.getScanType() == 1 ? 4 : 3;
        int cleanType = catInfo.selected?2:1;
        StringBuffer report = new StringBuffer();
        report.append(catInfo.id)
                .append(";").append(";").append("1")
                .append(";").append(scanCategoryType)
                .append(";").append(cleanType)
                .append(";").append(2)
                .append(";").append(deleteCacheSize).append(";")
                .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                .append(";").append("cts").append("-").append(beforeCacheSize);
        zenletra.sdk.StatsReporter.report(manager.getContext(), report.toString(), 1);

        registerCallback(catInfo.id, callback);
    }

    public void deleteCategories(List<CategoryInfo> categories, CleanCallback callback, boolean trashList) {
        zenletra.sdk.Log2.log(2, "deleteCategoryList");
        // -1 is the registry key for this multi-category delete.
        registerCallback(-1, callback);
        // join category ids for the native delete call
        StringBuilder category = new StringBuilder();
        // Ids are joined with bars and the trailing bar is removed, so 3, 5 and 9 give 3|5|9. An
        // empty list gives an empty string.
        for (CategoryInfo item : categories) {
            category.append(item.id).append("|");
        }
        if (category.length() > 0) {
            category.deleteCharAt(category.length() - 1);
        }
        int scanCategoryType = manager.getScanType() == 1 ? 4 : 3;
        StringBuffer report = new StringBuffer();
        for(CategoryInfo info : categories) {
            // Only entries with selectedSize above 0 are reported, one line each. Children are covered
            // only one level deep.
            if (info.selectedSize > 0) {
                // The layout matches deleteTrash, except that the size field is selectedSize and
                // cts is the current totalSize. Each line ends with a newline.
                int cleanType = info.selected?2:1;
                report.append(info.id)
                        .append(";").append(";").append("1")
                        .append(";").append(scanCategoryType)
                        .append(";").append(cleanType)
                        .append(";").append(2)
                        .append(";").append(info.selectedSize).append(";")
                        .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                        .append(";").append("cts").append("-").append(info.totalSize)
                        .append("\n");
            }
            if (info.children != null && !info.children.isEmpty()) {
                for (CategoryInfo it : info.children) {
                    if (it.selectedSize > 0) {
                        int cleanType = it.selected ? 2 : 1;
                        report.append(it.id)
                                .append(";").append(";").append("1")
                                .append(";").append(scanCategoryType)
                                .append(";").append(cleanType)
                                .append(";").append(2)
                                .append(";").append(it.selectedSize).append(";")
                                .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                                .append(";").append("cts").append("-").append(it.totalSize)
                                .append("\n");
                    }

                }
            }
        }

        String reportStr = report.toString();
        // An empty report, meaning no category or child had a selectedSize above 0, is not sent.
        // Otherwise the report goes through StringUtils2.trimChars first.
        if (reportStr.length() > 1) {
            reportStr = StringUtils2.trimChars(reportStr, 1, 0);
            zenletra.sdk.StatsReporter.report(manager.getContext(), reportStr, 1);
        }
        // The native delete runs even when nothing was reported. No list, size or deletedIds entry
        // is changed on this path.
        nativeImpl.deleteCategories(category.toString(), trashList);
    }

    /**
     * Drops items with isSelected set from cat.trashList and subtracts their sizes from totalSize and selectedSize. A null category or
     * list does nothing.
     */
    public final void removeDeletedTrash(CategoryInfo cat) {
        if (cat == null || cat.trashList == null) {
            return;
        }
        // Filtering through a copy keeps the remaining items in order and avoids changing the list
        // while it is iterated. No report, native call or deletedIds entry is made here.
        List<TrashInfo> copyList = new ArrayList(cat.trashList);
        cat.trashList.clear();
        for (TrashInfo trash : copyList) {
            if (trash.isSelected) {
                long size = trash.size;
                cat.totalSize -= size;
                cat.selectedSize -= size;
            } else {
                cat.trashList.add(trash);
            }
        }
        copyList.clear();
    }

}
