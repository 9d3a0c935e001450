package unnamed;

import android.os.SystemClock;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;
import com.qihoo360.mobilesafe.opti.mmclean.MMCleanNativeImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes trash items and categories. It adjusts the size fields on CategoryInfo, sends a
 * ';'-separated report for each deletion and hands the work to nativeImpl.
 */
public class TrashCleanManager extends BaseTrashSelector<CleanCallback> implements NativeDeleteListener {
    public int batchSize = 100;

    public List<String> deletedIds = new ArrayList();

    public TrashCleanManager(ScanManager scanManager, MMCleanNativeImpl nativeImpl) {
        super(scanManager, nativeImpl);
        this.nativeImpl.k = this;
    }


    public void deleteCategory(int primaryKey, int secondaryKey) {
        // The callback and info are looked up now, so changes after posting do not affect this
        // start notice.
        final int categoryId = zenletra.sdk.aq.b(primaryKey, secondaryKey);
        final CategoryInfo info = this.scanManager.categories.get(categoryId);
        zenletra.sdk.at.a(2, "delete category start : " + info);

        final CleanCallback callback = getCallback(categoryId);
        // Posted for the current uptime with scanManager.lock as the token, so it runs on the next
        // main loop pass. Handler calls that remove by that token can cancel it.
        this.scanManager.mainHandler.postAtTime(new Runnable() {
            @Override public void run() {
                // If no callback is registered, the posted task does nothing.
                if (callback != null) {
                    callback.onCategoryStart(info);
                }
            }
        }, scanManager.lock, SystemClock.uptimeMillis());
    }


    public void deleteTrash(CategoryInfo catInfo, List<TrashInfo> items, TrashInfo item, boolean trajectory) {
        zenletra.sdk.at.a(2, "delete trash : " + item);
        // The item leaves the list and its size leaves catInfo.e. catInfo.f shrinks only when
        // item.c is set.
        items.remove(item);
        // Captured before the subtraction so that the report's cts field holds the total before
        // deletion.
        long beforeCacheSize = catInfo.e;
        long deleteSize = item.d;
        catInfo.e -= deleteSize;
        if (item.c) {
            catInfo.f -= deleteSize;
        }
        if (zenletra.sdk.au.a(scanManager.getScanType(), catInfo.a)) {
            deletedIds.add(item.b);
        }
        // report delete info
        int scanCategoryType = scanManager.getScanType() == 1 ? 4 : 3;
        int cleanType = catInfo.g?2:1;
        StringBuffer report = new StringBuffer();
        report.append(catInfo.a)
                .append(";").append(";").append("1")
                .append(";").append(scanCategoryType)
                .append(";").append(cleanType)
                .append(";").append(2)
                .append(";").append(item.d).append(";")
                .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                .append(";").append("cts").append("-").append(beforeCacheSize);
        zenletra.sdk.b.a(scanManager.getContext(), report.toString(), 1);

        MMCleanNativeImpl nativeImpl = this.nativeImpl;
        int primaryKey = zenletra.sdk.aq.a(catInfo);
        int secondaryKey = zenletra.sdk.aq.b(catInfo);
        long trashId = item.a;
        // The native delete runs only when nativeImpl.q is set and b_3 is non-zero. The
        // bookkeeping and report above happen regardless.
        if (nativeImpl.q) {
            int handle = nativeImpl.b_3;
            if (handle != 0) {
                MMCleanNativeImpl.nativeDeleteItem(handle, nativeImpl.r, primaryKey, secondaryKey, trashId, trajectory);
            }

        }
    }

    /**
     * Drops only items with c set and keeps the rest in their original order. Ids are recorded
     * only when trajectory is true.
     */
    public final void deleteTrashes(CategoryInfo catInfo, List<TrashInfo> items, boolean trajectory, CleanCallback callback) {
        long beforeCacheSize = catInfo.e;
        long deleteCacheSize = 0;
        // With null items a report is still sent with size 0, and the callback is still
        // registered.
        if (items != null) {
            // Loops over a copy because items is cleared and refilled during the loop.
            List<TrashInfo> copyList = new ArrayList(items);
            items.clear();

            for (TrashInfo item : copyList) {
                if (item.c) {
                    long size = item.d;
                    catInfo.e -= size;
                    catInfo.f -= size;
                    deleteCacheSize += size;
                    if (trajectory) {
                        this.deletedIds.add(item.b);
                    }
                } else {
                    items.add(item);
                }
            }
        }


        int scanCategoryType = scanManager.getScanType() == 1 ? 4 : 3;
        int cleanType = catInfo.g?2:1;
        StringBuffer report = new StringBuffer();
        report.append(catInfo.a)
                .append(";").append(";").append("1")
                .append(";").append(scanCategoryType)
                .append(";").append(cleanType)
                .append(";").append(2)
                .append(";").append(deleteCacheSize).append(";")
                .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                .append(";").append("cts").append("-").append(beforeCacheSize);
        zenletra.sdk.b.a(scanManager.getContext(), report.toString(), 1);

        // Registers under the category id after reporting. No native call is made here.
        registerCallback(catInfo.a, callback);
    }

    public void deleteCategories(List<CategoryInfo> categories, CleanCallback callback, boolean trashList) {
        zenletra.sdk.at.a(2, "deleteCategoryList");
        // Registered under -1 rather than any one category id.
        registerCallback(-1, callback);
        // join category ids for the native delete call
        StringBuilder category = new StringBuilder();
        // Ids are joined with '|' and the trailing one is dropped, e.g. 3, 5, 9 give "3|5|9". An
        // empty list gives "".
        for (CategoryInfo item : categories) {
            category.append(item.a).append("|");
        }
        if (category.length() > 0) {
            category.deleteCharAt(category.length() - 1);
        }
        int scanCategoryType = scanManager.getScanType() == 1 ? 4 : 3;
        StringBuffer report = new StringBuffer();
        for(CategoryInfo info : categories) {
            // Only entries with f above 0 are reported, one line each. Children in i are covered
            // only one level deep.
            if (info.f > 0) {
                int cleanType = info.g?2:1;
                report.append(info.a)
                        .append(";").append(";").append("1")
                        .append(";").append(scanCategoryType)
                        .append(";").append(cleanType)
                        .append(";").append(2)
                        .append(";").append(info.f).append(";")
                        .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                        .append(";").append("cts").append("-").append(info.e)
                        .append("\n");
            }
            if (info.i != null && !info.i.isEmpty()) {
                for (CategoryInfo it : info.i) {
                    if (it.f > 0) {
                        int cleanType = it.g ? 2 : 1;
                        report.append(it.a)
                                .append(";").append(";").append("1")
                                .append(";").append(scanCategoryType)
                                .append(";").append(cleanType)
                                .append(";").append(2)
                                .append(";").append(it.f).append(";")
                                .append("ts").append("-").append(System.currentTimeMillis() / 1000)
                                .append(";").append("cts").append("-").append(it.e)
                                .append("\n");
                    }

                }
            }
        }

        String reportStr = report.toString();
        // An empty report is not sent.
        if (reportStr.length() > 1) {
            reportStr = StringUtils2.substring(reportStr, 1, 0);
            zenletra.sdk.b.a(scanManager.getContext(), reportStr, 1);
        }
        // The native delete runs even for an empty list, with an empty id string.
        nativeImpl.h(category.toString(), trashList);
    }

    /**
     * Drops items with c set from cat.k and subtracts their sizes from e and f. A null category or
     * list does nothing.
     */
    public final void removeDeletedTrash(CategoryInfo cat) {
        if (cat == null || cat.k == null) {
            return;
        }
        List<TrashInfo> copyList = new ArrayList(cat.k);
        cat.k.clear();
        for (TrashInfo trash : copyList) {
            if (trash.c) {
                long size = trash.d;
                cat.e -= size;
                cat.f -= size;
            } else {
                cat.k.add(trash);
            }
        }
        copyList.clear();
    }

}
