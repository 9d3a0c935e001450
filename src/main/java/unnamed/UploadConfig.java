package unnamed;

/**
 * Where the ad configs are requested from: the config server's url, set by the host. An empty
 * url means no request is made and every config listener falls back to its stored copy.
 */
public final class UploadConfig {
    public final String url;

    public UploadConfig(String url) {
        this.url = url == null ? "" : url;
    }
}
