/*
 * Makes connections to one fixed host and port skip any proxy, while every other URI, and every
 * connection-failure report, goes to the wrapped selector.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 固定Host选择器
 */
public class FixedProxySelector extends ProxySelector {
    public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);
    public final ProxySelector delegate;
    public final String host;
    public final int port;

    public FixedProxySelector(ProxySelector delegate, String host, int port) {
        this.delegate = Objects.requireNonNull(delegate);
        this.host = Objects.requireNonNull(host);
        this.port = port;
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        delegate.connectFailed(uri, sa, ioe);
    }

    @Override
    public List<Proxy> select(URI uri) {
        // The host match is exact and case-sensitive, and getPort() is -1 for a URI without an
        // explicit port, so with port 8080 a URI that names no port is still delegated.
        if (host.equals(uri.getHost()) && port == uri.getPort()) {
            // 指定主机和端口不走代理
            return NO_PROXY_LIST;
        }

        return delegate.select(uri);
    }
}
