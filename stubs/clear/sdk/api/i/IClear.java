// Replacement for the closed cleaning engine (not available): junk scan and clear callbacks.
package clear.sdk.api.i;

import clear.sdk.api.i.trashclear.TrashInfo;

public interface IClear {
    /** Order: onStart, then per category onProgressUpdate / onFoundJunk... / onSingleTaskEnd, then onAllTaskEnd. */
    interface ICallbackScan {
        void onStart();

        void onProgressUpdate(int progress, int max, String path);

        void onFoundJunk(long totalSize, long selectedSize, TrashInfo info);

        void onFoundJunk(int categoryId, long totalSize, long selectedSize, TrashInfo info);

        void onSingleTaskEnd(int categoryId, long count, long size);

        void onAllTaskEnd(boolean canceled);
    }

    /** Order: onStart, onProgressUpdate per cleaned item, then onFinish(true) (false when cancelled). */
    interface ICallbackClear {
        void onStart();

        void onProgressUpdate(int done, int total, TrashInfo info);

        void onFinish(boolean success);
    }
}
