// Stand-in for AndroidVideoCache's cache exception (com.danikula:videocache, not served), as the cache pieces in unnamed name it.
package unnamed;

public class ProxyException extends Exception {
    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
