/*
 * Holds a deleted category and its size so the deletion callback can run later, wherever this
 * Runnable is executed.
 */
package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;

public class CategoryCallbackTask implements Runnable {
        public final CategoryInfo info;
        public final long size;
        public final CleanCallback listener;

        /**
         * The manager argument is accepted but not stored.
         */
        public CategoryCallbackTask(TrashCleanManager manager, CleanCallback listener, CategoryInfo info, long size) {
            this.listener = listener;
            this.info = info;
            this.size = size;
        }

        @Override
        public void run() {
            // A null listener turns run into a no-op.
            if (listener != null) {
                listener.onCategoryDeleted(info, size);
            }
        }
    }
