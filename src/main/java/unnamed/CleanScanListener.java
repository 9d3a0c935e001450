/*
 * Callback contract for a scan: a start, repeated progress and size updates, a completion list of
 * categories, and accept, which answers true or false for each category.
 */
package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

import java.util.List;

public interface CleanScanListener {
        void onStart();

        void onProgress(int process, long totalSize, long nonWxTotalSize);

        void onSizeUpdate(long id, long isDone);

        void onScanComplete(List<CategoryInfo> categoryInfoList);

        boolean accept(CategoryInfo categoryInfo);
    }
