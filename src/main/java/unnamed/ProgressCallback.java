package unnamed;

/**
 * Reports progress as an int, then a final success.
 */
public interface ProgressCallback {
    void onProgress(int progress);

    void onSuccess();
}
