// Stand-in for AndroidVideoCache's cache store (com.danikula:videocache, not served), as StreamProxy names it: where fetched bytes go.
package unnamed;

public interface ProxySink {
    /** Bytes held so far. */
    long available() throws ProxyException;

    void write(byte[] data, int length) throws ProxyException;

    /** Marks the content complete. */
    void complete() throws ProxyException;

    void close() throws ProxyException;
}
