/*
 * Byte source that can seek, read into a buffer, report its length and close.
 */
package unnamed;

public interface SeekableSource {
    void seek(long position) throws ProxyException;

    int read(byte[] bytes) throws ProxyException;

    void close() throws ProxyException;

    long length() throws  ProxyException;
}
