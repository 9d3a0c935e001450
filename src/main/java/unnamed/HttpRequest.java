package unnamed;

/**
 * An HTTP request: its method ("GET", set by GetRequest) and the url it is sent to.
 */
public abstract class HttpRequest {
    public String method;

    public abstract String getUrl();
}
