package unnamed;

/**
 * Receives every state change of a download task (the task's showCount is its state) and its
 * final error.
 */
public interface DownloadCallback {
    default void postTask(AdInfo2 task) {
    }

    default void onError(AdInfo2 task, DownloadException error) {
    }
}
