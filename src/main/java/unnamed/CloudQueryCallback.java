package unnamed;

import java.util.List;

/**
 * Told the items of a finished file scan (posted by ResultDispatcher).
 */
public interface CloudQueryCallback {
    void onScanComplete(List<FileItem> items);
}
