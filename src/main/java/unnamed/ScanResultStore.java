package unnamed;

import android.database.DataSetObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * The merged result of a file scan: useless files first, then big files (see ResultMerger).
 * Observers registered on observable hear each change.
 */
public class ScanResultStore {
    public final List<FileItem> items = new ArrayList<>();
    public final DataSetObservable observable = new DataSetObservable();

    public static void notifyChanged(ScanResultStore store) {
        store.observable.notifyChanged();
    }
}
