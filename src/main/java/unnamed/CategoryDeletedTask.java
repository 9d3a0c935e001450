/*
 * Packages one category's cleanup result for later delivery; running it passes the category info
 * and cleaned amount to the callback, or does nothing if the callback is null.
 */
package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

public class CategoryDeletedTask implements Runnable {

    public final CleanCallback callback;
    public final CategoryInfo info;
    public final long cleaned;

    public CategoryDeletedTask(TrashCleanManager manager, CleanCallback callback, CategoryInfo info, long cleaned) {
        this.callback = callback;
        this.info = info;
        this.cleaned = cleaned;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onCategoryDeleted(info, cleaned);
        }
    }
}
