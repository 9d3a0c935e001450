package unnamed;

/**
 * Thrown inside a running DownloadTask once its task has been paused.
 */
public class CancelException extends DownloadException {
    public CancelException(int code) {
        super(code, "cancelled");
    }
}
