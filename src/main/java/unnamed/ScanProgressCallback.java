/*
 * Listener for scan progress as an int, selection state changes and completion.
 */
package unnamed;

public interface ScanProgressCallback {
    void onProgress(int progress);

    void onSelectionChanged(boolean hasSelectedItem, boolean isAllSelected);

    void onFinished();
}
