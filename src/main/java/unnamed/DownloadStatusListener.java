package unnamed;

/**
 * Optional observer of download state, held in DownloadService.listener.
 */
public interface DownloadStatusListener {
}
