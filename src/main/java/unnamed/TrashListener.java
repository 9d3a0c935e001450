package unnamed;

import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.util.List;

/**
 * Receives the items of a category that MMCleanNativeImpl.nativeGetItems / nativeClusterGetItems asked for
 * (MMCleanNativeImpl.trashListener).
 */
public interface TrashListener {
    void onItemsLoaded(int category, int type, List<TrashInfo> trashes);
}
