package unnamed;

/**
 * Failure of a download step. code 7 marks a cancelled (paused) task, which is not reported as an
 * error.
 */
public class DownloadException extends RuntimeException {
    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
