// Stand-in for the Alibaba network SDK (anet/anetwork; not served in this form): a parsed URL.
package anet.channel.util;

import java.net.URI;

public class HttpUrl {
    private final String host;
    private final String path;

    private HttpUrl(String host, String path) {
        this.host = host;
        this.path = path;
    }

    /** Null when the text is not an http(s) URL. */
    public static HttpUrl parse(String url) {
        try {
            URI uri = URI.create(url.trim());
            if (uri.getHost() == null || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
                return null;
            }
            return new HttpUrl(uri.getHost(), uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String host() {
        return host;
    }

    public String path() {
        return path;
    }
}
