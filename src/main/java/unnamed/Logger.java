package unnamed;

public interface Logger {

    /**
     * Logs a message together with the throwable that goes with it.
     */
    void log(String message, Throwable throwable);
}
