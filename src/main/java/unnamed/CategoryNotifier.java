/*
 * Defers telling a category scan listener that scanning of one category has started, so the call
 * can be posted as a Runnable.
 */
package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

public class CategoryNotifier implements Runnable {
    public final CategoryScanListener2 callback;
    public final CategoryInfo info;

    public CategoryNotifier(TrashCleanController queryHelper, CategoryScanListener2 categoryListener, CategoryInfo categoryInfo) {
        this.callback = categoryListener;
        this.info = categoryInfo;
    }

    @Override
    public void run() {
        CategoryScanListener2 categoryListener = this.callback;
        // A null listener makes run do nothing, so a notifier can be posted without a listener.
        if (categoryListener != null) {
            categoryListener.onCategoryStarted(this.info);
        }
    }
}
