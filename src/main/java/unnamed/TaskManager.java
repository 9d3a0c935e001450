package unnamed;

import java.util.List;

/**
 * Download task operations; DownloadManager is the implementation DownloadService uses.
 */
public interface TaskManager {
    List<AdInfo2> queryActiveTasks();

    void deleteTask(AdInfo2 task);

    AdInfo2 findTask(String taskId);

    void pauseTask(AdInfo2 task);

    void startTask(AdInfo2 task);

    boolean canDispatch();
}
