/*
 * Deletes each loaded trash list through the helper, passing the clean flag and the callback, then
 * records the category in the helper's recorder. Category start events are ignored.
 */
package unnamed;

import zenletra.sdk.aq;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.util.List;

/**
 * List<TrashInfo> listener
 */
public class TrashCategoryListener implements CategoryListener {
    public final DeleteHelper scanner;
    public final boolean clean;
    public final CleanCallback callback;

    public TrashCategoryListener(DeleteHelper deleteHelper, boolean shouldClean, CleanCallback cleanCallback) {
        scanner = deleteHelper;
        clean = shouldClean;
        callback = cleanCallback;
    }

    @Override
    public void onCategoryStarted(CategoryInfo info) {
        //no impl
    }

    @Override
    public void onTrashListLoaded(CategoryInfo info, List<TrashInfo> list) {
        scanner.deleteTrashes(info, list, clean, callback);
        // The record call runs after deleteTrashes returns, with the flag set to true and an empty
        // string.
        scanner.recorder.record(
                aq.a(info),
                aq.b(info),
                true, "");
    }
}
