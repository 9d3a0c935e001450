package unnamed;

/**
 * Where a module config request goes: the server's config address (none until the server
 * configuration names one).
 */
public class RequestConfig {
    public String url;

    public RequestConfig(String url) {
        this.url = url;
    }
}
