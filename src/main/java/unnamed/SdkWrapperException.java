/*
 * ProxyException subtype that carries a message and the underlying cause.
 */
package unnamed;

public class SdkWrapperException extends ProxyException {
    public SdkWrapperException(String msg,Throwable throwable) {
        super(msg,throwable);
    }
}
