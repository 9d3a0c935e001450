// Replacement for the closed cleaning engine (not available): the WeChat/QQ clean module interface that zenletra.sdk.ClearModuleImpl implements.
package com.qihoo.cleandroid.cleanwx.sdk.i;

import android.os.Handler;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.util.List;

import unnamed.CategoryScanListener;
import unnamed.CategoryScanListener2;
import unnamed.CheckCallback;
import unnamed.CleanCallback;
import unnamed.CleanScanListener;
import unnamed.PathChecker;
import unnamed.ReportCallback;
import unnamed.ScanListener;
import unnamed.SnapShotCallback;

public interface IClearModule {
    void setSandboxInterface(PathChecker checker);

    void setCallbackHandler(Handler handler);

    void scanAsync(CleanScanListener listener);

    void scanAsync(CleanScanListener listener, ScanListener scanListener);

    void selectTrash(CategoryInfo category, TrashInfo trash, boolean select);

    void selectTrashList(CategoryInfo category, List<TrashInfo> trashes, boolean select);

    void selectCategory(CategoryInfo category, List<TrashInfo> trashes, boolean selectAll);

    void queryAsync(CategoryInfo category, CategoryScanListener2 listener);

    void deleteCategory(CategoryInfo category, List<TrashInfo> trashes, CleanCallback callback);

    void deleteAll(CleanCallback callback);

    void scanClusterAsync(CategoryScanListener listener);

    void queryClusterAsync(CategoryInfo category, CategoryScanListener2 listener);

    void selectClusterTrash(CategoryInfo category, TrashInfo trash, boolean select);

    void selectClusterCategory(CategoryInfo category, boolean selectAll);

    void deleteClusterCategory(CategoryInfo category, CleanCallback callback);

    void deleteAllCluster(CleanCallback callback);

    void deleteCategoryList(List<CategoryInfo> categories, CleanCallback callback);

    void deleteCategoryListCache(List<CategoryInfo> categories, CleanCallback callback);

    void deleteTrashCache(CategoryInfo category, List<TrashInfo> trashes, TrashInfo cacheItem);

    void deleteTrash(CategoryInfo category, List<TrashInfo> trashes, TrashInfo trash);

    void cloudQueryAsync(CheckCallback callback);

    void createSnapShot(SnapShotCallback callback);

    void destroy();

    void stop();

    void stopCluster();

    void uploadStatistics();

    void getReport(ReportCallback callback);

    void dumpDataFiles(String folder);

    void destroyDelay(long delay);
}
