/*
 * Unchecked exception whose message joins an ad load error code and its text.
 */
package unnamed;

public class AdLoadException extends RuntimeException {
    public AdLoadException(int errorCode, String msg) {
        super("load ad error: " + errorCode + ", " + msg + ". ");
    }
}
