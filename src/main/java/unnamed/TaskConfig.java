package unnamed;

/**
 * Limits of the download manager: worker threads in the pool and downloads running at once.
 */
public class TaskConfig {
    public int taskPoolSize = 3;
    public int concurrentDownloadSize = 2;

    public int getTaskPoolSize() {
        return taskPoolSize;
    }

    public int getConcurrentDownloadSize() {
        return concurrentDownloadSize;
    }
}
