package unnamed;

import java.util.List;

/**
 * Persistent store of download tasks and their byte ranges.
 */
public interface DownloadDatabase {
    /** Tasks that have not finished yet, with their ranges. */
    List<AdInfo2> loadTasks();

    /** Tasks in the given state. */
    List<AdInfo2> queryTasks(int state);

    void deleteTask(AdInfo2 task);

    AdInfo2 findTaskById(String taskId);
}
