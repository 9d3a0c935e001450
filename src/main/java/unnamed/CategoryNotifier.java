package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

/**
 * Runnable that tells a listener a category has started, passing the stored CategoryInfo
 * unchanged.
 */
public class CategoryNotifier implements Runnable {
    public final CategoryListener callback;
    public final CategoryInfo info;

    public CategoryNotifier(QueryHelper queryHelper, CategoryListener categoryListener, CategoryInfo categoryInfo) {
        this.callback = categoryListener;
        this.info = categoryInfo;
    }

    @Override
    public void run() {
        CategoryListener categoryListener = this.callback;
        // With no listener, running this does nothing.
        if (categoryListener != null) {
            categoryListener.onCategoryStarted(this.info);
        }
    }
}
